/*
 * Sets up a fuelling-amount screen built around a swipeable pager and a continue button. initViews
 * looks up the views, fills in their texts and starts with continue disabled. onCreateBase then
 * takes one of two paths, depending on whether PaymentValueStore already holds a selected value.
 * With none, the pager is shifted sideways and a swipe listener on the left container drives it,
 * and continue is enabled on the first page selection. With a value, the swipe hint and the
 * transparent overlay are hidden and continue is enabled at once.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.FuellingAmountPagerComponent;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.listener.PagerPageListener;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.listener.SwipeTouchListener;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class MpAbstractFuellingValueActivityOLD extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    protected PhoenixDoubleStateTextViewLoading continueButton;
    protected MGTextView helpText;
    protected ViewGroup swipeLeftContainer;
    protected MGTextView swipeLeftText;
    protected FuellingAmountPagerComponent pager;
    protected View transparentView;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mobile_payment_set_fuelling_value;
    }

    /**
     * Stays true until the first page selection, so the continue button is enabled only once
     * however many pages are selected later.
     */
    protected Boolean pageSelectionPending = true;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Must run before the branch below, which relies on the view fields it assigns.
        initViews();

        if (PaymentValueStore.getSelectedValue() == null) {
            // Offsets the pager by 40% of the screen width, for example x = 432 on a screen 1080
            // wide.
            pager.setX(ActivityStateHelper.getScreenWidth() * 0.4f);
            transparentView.setOnClickListener(this);
            swipeLeftContainer.setOnTouchListener(new SwipeTouchListener(swipeLeftContainer, pager, transparentView, new PagerPageListener(this, pager) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (pageSelectionPending) {
                        pageSelectionPending = false;
                        continueButton.setEnabled(true);
                    }
                }
            }));
        } else {
            swipeLeftContainer.setVisibility(View.GONE);
            transparentView.setVisibility(View.GONE);
            continueButton.setEnabled(true);
        }
    }

    protected void initViews() {
        this.continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.continue_button);
        this.helpText = (MGTextView) findViewById(R.id.mp_fuelling_amount_help);
        this.swipeLeftContainer = (ViewGroup) findViewById(R.id.swipe_left_container);
        this.swipeLeftText = (MGTextView) findViewById(R.id.swipe_left_text);
        this.pager = (FuellingAmountPagerComponent) findViewById(R.id.pager);
        transparentView = findViewById(R.id.transparent_view);
        this.swipeLeftText.setText(T.paymentsFuellingValue.textSwipeLeft);
        this.helpText.setText(T.paymentsFuellingValue.textDispenseAmountTip);
        this.continueButton.setOnClickListener(this);
        // Starts disabled; in this class only onCreateBase enables it, on either of its paths.
        this.continueButton.setEnabled(false);
        helpText.setVisibility(View.VISIBLE);
    }

}
