/*
 * Connected-car home screen for mobile payments: it shows a header image, the stored fuelling
 * value and a payment button that starts the fuelling flow. onResumeBase refreshes the value text
 * from PaymentValueStore and shows secondaryButton when offline, and onPauseBase hides it again.
 * The payment button goes through a one-time safety video check for users with no transactions,
 * and hidePopup then picks the next screen by whether a fuelling value is stored.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ConnectedCarMpMainActivity extends BaseConnectedCarActivity implements View.OnClickListener {

    private View secondaryButton;
    private ImageView headerImage;
    private MGTextView maxValueText;
    private MGTextView maxValueExplanation;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConnectedCarMpMainActivity.class);
        activity.startActivity(intent);
    }

    public static void startClearTop(Activity activity) {
        Intent intent = new Intent(activity, ConnectedCarMpMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of this screen
        // in the task instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_connectedcar_home);
        ImageView background = (ImageView) findViewById(R.id.background);
        background.setImageResource(ConnectedCarAnalytics.getBackgroundResource());

        headerImage = (ImageView) findViewById(R.id.mp_header_image);
        View paymentButton = findViewById(R.id.payment_button);
        paymentButton.setOnClickListener(this);
        headerImage.setImageResource(R.drawable.logo_paypal);

        maxValueText = (MGTextView) findViewById(R.id.max_value);
        // secondaryButton is this class's own field; onDisconnected and onResumeBase show it, and
        // onPauseBase hides it.
        secondaryButton = findViewById(R.id.secondaryButton);

        maxValueExplanation = (MGTextView) findViewById(R.id.max_value_explanation);

        MGTextView subtitle = (MGTextView) findViewById(R.id.subtitle);
        subtitle.setText(T.paymentsMainMenu.buttonSubtitleFillUpGo);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Once shown on disconnection, the button stays visible until the next pause.
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPauseBase() {
        super.onPauseBase();
        secondaryButton.setVisibility(View.GONE);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        if (!NetworkUtils.isNetworkAvailable()) {
            secondaryButton.setVisibility(View.VISIBLE);
        }

        PaymentValue paymentValue = PaymentValueStore.getPaymentValue();
        if (paymentValue != null) {
            // Only the integer part of the stored value is formatted; with no stored value both
            // text views keep their layout text.
            maxValueText.setText(T.paymentsMainMenu.buttonSubtitleFuelingValue + " " + StringUtils.formatAmount(paymentValue.getValue().intValue()));
            maxValueExplanation.setText(T.connectedCar.configureFuellingValue);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.payment_button:
                // The flow is marked started and the current station cleared before the network
                // check, so both happen even when offline.
                ConnectedCarAnalytics.setFuellingFlowStarted(true);
                clearCurrentStation();

                if (NetworkUtils.isNetworkAvailable()) {
                    GAEvent.CCMainScreenStartFuellingFlow.send("PayPal", ConnectedCarAnalytics.getCarBrand());
                    // Users with at least one transaction skip the safety check; otherwise the
                    // one-time message flag decides between the walkthrough and hidePopup.
                    if (!MpUserSession.getInstance().getTransactions().isEmpty()) {
                        hidePopup();
                    } else {
                        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.SafetyVideoWatched, new SingleResponseCallback() {

                            @Override
                            public final void onSuccess(Object o) {
                                // The callback result is cast to Boolean; false means the safety
                                // video message is not recorded as shown, so the walkthrough
                                // opens.
                                if (!((Boolean) o)) {
                                    ConnectedCarMpSafetyWalkthroughActivity.launch(ConnectedCarMpMainActivity.this);
                                } else {
                                    hidePopup();
                                }
                            }
                        });
                    }

                } else {
                    showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
                }
                break;

        }
    }


    private void hidePopup() {
        // The network is checked again here, and offline nothing opens and no popup appears; a
        // stored payment value leads to the safety message screen, and no value leads to the
        // fuelling value screen.
        if (NetworkUtils.isNetworkAvailable()) {
            if (PaymentValueStore.getPaymentValue() != null) {
                ConnectedCarSafetyMessageActivity.start(this);
            } else {
                ConnectedCarFuellingValueActivity.start(this);
            }
        }
    }
}
