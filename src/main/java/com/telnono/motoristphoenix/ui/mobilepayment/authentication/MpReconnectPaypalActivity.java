/*
 * Shows the PayPal reconnect screen and handles what comes after it. launch opens the screen for a
 * result, and onCreateBase injects the views and fills in the logo and texts. The continue button,
 * wired by the view injector, opens MpPaypalActionActivity to reconnect. onActivityResult then
 * either closes the screen on result code 12 or, on cancellation, calls removePaypalPayment, which
 * removes PayPal from the saved payment methods and moves on to PIN creation or the main screen.
 * The spinner layout's visibility is shared state that marks a removal request in flight.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dramebex.wallet.service.fuelingpayment.listener.IRemovePayment;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PinStateEnum;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Lets the user remove the PayPal payment method from the wallet and reconnect it.
 */
public class MpReconnectPaypalActivity extends MpBaseLogedOutActionBarActivity {

    @InjectView(R.id.mp_reconnect_paypal_image_view)
    protected ImageView reconnectPaypalImageView;

    @InjectView(R.id.mp_reconnect_paypal_title)
    protected MGTextView reconnectPaypalTitle;

    @InjectView(R.id.mp_reconnect_paypal_text)
    protected MGTextView reconnectPaypalText;

    @InjectView(R.id.mp_reconnect_paypal_continue)
    protected PhoenixTextViewLoading reconnectPaypalButton;

    @InjectView(R.id.mp_reconnect_paypal_spinner_layout)
    protected View spinnerLayout;

    @InjectView(R.id.loader_view)
    protected View loaderImageView;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, MpReconnectPaypalActivity.class);
        // The screen is started for a result with request code 201, so the calling activity
        // receives this screen's result code when it finishes.
        activity.startActivityForResult(intent, 201);
    }

    /*********************************
     * LIFE CYCLE OVERRIDES
     *********************************/
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mobile_payment_reconnect_paypal;
    }

    @Override
    protected final void onCreateBase(Bundle b){
        super.onCreateBase(b);
        // Injection must happen before the setters below, because every @InjectView field is null
        // until then.
        ButterKnife.inject(this);
        topBar.setVisibility(View.VISIBLE);
        setTitles(T.paymentsReconnectPaypal.topTitle, T.paymentsReconnectPaypal.topSubtitle);

        reconnectPaypalImageView.setImageResource(R.drawable.paypal_logo);
        reconnectPaypalTitle.setText(T.paymentsReconnectPaypal.contentTitle);
        reconnectPaypalText.setText(T.paymentsReconnectPaypal.contentSubtitle);
        reconnectPaypalButton.setText(T.paymentsReconnectPaypal.continueButton);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(this.findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        // Undoes the registration made in onStartBase on the same content view, so each start is
        // paired with a stop.
        ViewUtils.unregisterView(this.findViewById(android.R.id.content));
    }

    /**
     * Removes the PayPal payment
     */
    public final void removePaypalPayment(){
        if (checkInternetWithDialog((DialogListener) null)) {
            // A visible spinner means a removal request is already pending, so repeated calls send
            // no second request until onComplete or onError hides it again.
            if (spinnerLayout.getVisibility() != View.VISIBLE) {
                spinnerLayout.setVisibility(View.VISIBLE);
                loaderImageView.setVisibility(View.VISIBLE);
                MpWalletServices.fuelingPaymentService.removePayment(PaymentMethod.PAYPAL.getId(), new IRemovePayment() {
                    @Override
                    public void onComplete() {
                        spinnerLayout.setVisibility(View.GONE);
                        // After removal the PIN state decides the next screen. A locked PIN leads
                        // to new-PIN creation; otherwise the authentication result is marked
                        // pending and the main screen opens. Both paths then finish this screen.
                        LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();
                        // A locked PIN requires creating a new one
                        if(PinStateEnum.LOCKED.getState().equals(loginInfo.getPinStatus())){
                            MpAuthenticationCreateNewPinActivity.start((Context) MpReconnectPaypalActivity.this);
                        } else {
                            MpAuthenticationActivity.markResultPending();
                            MpMainActivity.start(MpReconnectPaypalActivity.this);
                        }
                        finish();
                    }

                    @Override
                    public void onError(int i, Object error) {
                        // On failure only the spinner is hidden, so the user stays on this screen
                        // and a later cancel result can retry the removal.
                        spinnerLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    //Handle the paypal action activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every returned result is handled here: 12 closes the
        // screen, RESULT_CANCELED starts the PayPal removal, and any other code leaves the screen
        // open.
        if(resultCode == 12) {
            finish();
        }
        else if(resultCode == RESULT_CANCELED){
            removePaypalPayment();
        }
    }
}
