/*
 * Loads the stored payment amounts once, at construction, through PaymentValueStore's callback,
 * and only then attaches an adapter that builds one plain text page per amount. The pager opens on
 * the amount flagged as selected. getSelectedPaymentValue reads the amount under the current page,
 * so callers get null until the load has succeeded.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of fuelling amounts on the older fuelling-value screen: one page per stored amount,
 * opened at the chosen one.
 */
public class FuellingAmountPagerComponent extends ViewPager {

    /**
     * Filled only by the load callback and never cleared; the adapter and getSelectedPaymentValue
     * both index into it by page position.
     */
    private final List<PaymentValue> values = new ArrayList<>();

    public FuellingAmountPagerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        PaymentValueStore.loadPaymentValues(new SingleResponseCallback<List<PaymentValue>>() {
            @Override
            public void onSuccess(List<PaymentValue> result) {
                values.addAll(result);
                setAdapter(new AmountAdapter());
                // Every flagged entry moves the pager, so with several flagged the last one wins;
                // Boolean.TRUE.equals treats a null flag as not selected, and false skips the
                // scroll animation.
                for (int i = 0; i < values.size(); i++) {
                    if (Boolean.TRUE.equals(values.get(i).getSelected())) {
                        setCurrentItem(i, false);
                    }
                }
            }
        });
    }

    /** The amount on the current page, null while none is loaded. */
    public PaymentValue getSelectedPaymentValue() {
        return values.isEmpty() ? null : values.get(getCurrentItem());
    }

    private class AmountAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the TextView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView text = new TextView(getContext());
            text.setText(StringUtils.formatAmount(values.get(position).getValue()));
            container.addView(text);
            return text;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
