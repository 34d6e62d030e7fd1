/*
 * Backs a grid of centred TextView keys, one per PaymentValue, each showing its amount through
 * StringUtils.formatAmount. A tap passes that key's PaymentValue to the listener set through
 * setValueSelectedListener().
 */
package com.telnono.motoristphoenix.ui.connectedcar.keyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.StringUtils;

import java.util.List;

/**
 * The fuelling amounts as a grid of keys in the car; a tap on a key picks that amount.
 */
public class PaymentValueAdapter extends BaseAdapter {

    public interface ValueSelectedListener {
        void onPaymentValueSelected(PaymentValue paymentValue);
    }

    private final Context context;
    private final List<PaymentValue> values;
    private ValueSelectedListener listener;

    public PaymentValueAdapter(Context context, List<PaymentValue> values) {
        this.context = context;
        this.values = values;
    }

    public void setValueSelectedListener(ValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public PaymentValue getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only if it is a TextView; otherwise builds a new key.
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final PaymentValue value = getItem(position);
        key.setGravity(Gravity.CENTER);
        key.setText(StringUtils.formatAmount(value.getValue()));
        // A new click listener is set on every bind, replacing the one from the key's earlier
        // position, so a recycled key reports its current amount.
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time; without one the tap does nothing.
                if (listener != null) {
                    listener.onPaymentValueSelected(value);
                }
            }
        });
        return key;
    }
}
