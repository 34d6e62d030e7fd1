/*
 * Runs one PayPal wallet action chosen by an intent extra: it registers, reconnects or updates the
 * PayPal payment method with the fuelling payment service. onCreateBase fires the call at once.
 * Its immediate IMcsaResult goes through checkRegisterResult, which shows a generic dialog that
 * finishes the screen on any non-success code. The later outcome arrives on a static listener that
 * holds no reference to this activity and looks up the current activity instead. The screen
 * extends the logged-out base, so no wallet user is required.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dramebex.wallet.service.fuelingpayment.listener.IRegisterPayment;
import com.dramebex.wallet.service.fuelingpayment.listener.IUpdatePaypment;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentUser;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationCreateNewPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PinStateEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpPaypalActionActivity extends MpBaseLogedOutActivity
{
    /**
     * Set to true when the action starts, and cleared on any activity result, on finish and on an
     * enabled back press.
     */
    private boolean waitingForResult;

    /**
     * Stores the action's string value under REGISTER_KEY and starts the screen with request code
     * 201. Results 80 or 12 are set on success.
     */
    public static void start(Activity activity,final PayPalAction action)
    {
        Intent intent = new Intent(activity, MpPaypalActionActivity.class);
        intent.putExtra(REGISTER_KEY, action.value);
        activity.startActivityForResult(intent, 201);
    }

    private static final String REGISTER_KEY = "register_key";


    /**
     * value is private, yet start and onCreateBase can read it because the enum is nested in this
     * class.
     */
    public enum PayPalAction
    {
        REGISTER("register"),
        RECONNECT("reconnect"),
        UPDATE("update");

        private final String value;

        private PayPalAction(String value)
        {
            this.value = value;
        }
    }

    @Override protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_mp_paypal_action);

        waitingForResult = true;

        // A missing extra counts as REGISTER. A string matching none of the three values starts no
        // call at all.
        final String payPalAction = getIntent().getExtras().getString(REGISTER_KEY, PayPalAction.REGISTER.value);
        if(payPalAction.equals(PayPalAction.REGISTER.value))
        {
            // Register and reconnect make the same service call and differ only in what their
            // success listener does afterward.
            registerPayment(new RegisterSuccessListener());
        }
        else if(payPalAction.equals(PayPalAction.RECONNECT.value))
        {
            registerPayment(new ReconnectSuccessListener());
        }
        else if(payPalAction.equals(PayPalAction.UPDATE.value))
        {
            logWithTag("makePayPalUpdateRequest");

            final UpdatePaymentListener updateListener = new UpdatePaymentListener();
            // Update uses updatePayment with the PayPal id. Its immediate result goes through the
            // same check as registration, so call-time errors look the same.
            final IMcsaResult ret = MpWalletServices.fuelingPaymentService.updatePayment(MpPaypalActionActivity.this, PaymentMethod.PAYPAL.getId(), updateListener);

            String generalError = T.paymentsMainMenu.paymentsUnknownError;
            checkRegisterResult(ret, generalError);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        waitingForResult = false;

        logWithTag("makePayPalRegistrationRequest onActivityResult");
        // Only a cancelled result for request code 32001 finishes this screen. Any other result is
        // just logged.
        if(requestCode == 32001 && resultCode == Activity.RESULT_CANCELED)
        {
            finish();
        }
    }

    @Override
    public void finish()
    {
        waitingForResult = false;
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        // backPressEnabled is inherited. While it is false, the back press is ignored.
        if(backPressEnabled)
        {
            waitingForResult = false;
            super.onBackPressed();
        }
    }

    private void registerPayment(RegisterPaymentListener registerListener)
    {
        logWithTag("makePayPalRegistrationRequest");
        // Same arguments as the Android Pay registration, except for the PayPal method id.
        final IMcsaResult ret = MpWalletServices.fuelingPaymentService.registerPayment(MpPaypalActionActivity.this, PaymentMethod.PAYPAL.getId(), true, 3, registerListener);

        String generalError = T.paymentsMainMenu.paymentsUnknownError;
        checkRegisterResult(ret, generalError);
    }

    /**
     * Handles only the synchronous result. On success it does nothing and leaves the listener to
     * finish the screen. On failure it shows errorText under the unknown-error title with the OK
     * label, and accepting finishes this screen.
     */
    private void checkRegisterResult(IMcsaResult ret, String errorText)
    {
        logWithTag("makePayPalRegistrationRequest errorCode = " + ret.getErrorCode().toString());
        if(ret.getErrorCode() != ErrorCode.SUCCESS)
        {
            logWithTag("makePayPalRegistrationRequest Error = " + ret.getErrorCode());
            final GenericDialogParam genericDialogParam = new GenericDialogParam();
            genericDialogParam.setDialogText(errorText);
            genericDialogParam.setDialogTitle(T.paymentsMainMenu.titleAlertUnknownError);
            genericDialogParam.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);

            DialogUtils.showDialog(this, genericDialogParam, new DialogListener()
            {
                @Override
                public final void onAccept()
                {
                    MpPaypalActionActivity.this.finish();
                }
            });
        }
    }

    /**
     * Listener shared by register and reconnect
     */
    private abstract static class RegisterPaymentListener implements IRegisterPayment
    {

        /**
         * Errors are shown only while still on this screen, and accepting finishes it. Nothing is
         * shown otherwise.
         */
        @Override
        public void onError(int iWalletError, Object extraInfo)
        {
            // The error is dropped unless the foreground activity is still a PayPal action screen.
            final BaseActivity activity = BaseActivity.getCurrentActivity();
            if (!ActivityStateHelper.isUnavailable(activity) && activity instanceof MpPaypalActionActivity) {
                DialogUtils.showDialog(activity, WalletErrorMapper.getError(iWalletError), new DialogListener() {
                    @Override
                    public final void onAccept() {
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * Paypal successfull registration. Activity will finish
     */
    private static class RegisterSuccessListener extends RegisterPaymentListener
    {
        /**
         * Acts only when the current activity is still this screen. It then sets result 80 and
         * finishes it.
         */
        @Override
        public void onComplete(PaymentUser paymentUser)
        {
            final BaseActivity activity = BaseActivity.getCurrentActivity();
            if (!ActivityStateHelper.isUnavailable(activity))
            {
                if (activity instanceof MpPaypalActionActivity) // we check if still in the same screen
                {
                    activity.setResult(80);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Paypal update listener. Errors are shown in a dialog that finishes the current screen.
     */
    private static class UpdatePaymentListener implements IUpdatePaypment
    {
        @Override
        public void onComplete()
        {
            // Same success handling as registration: result 80 and finish, but only while this
            // screen is still current.
            final BaseActivity activity = BaseActivity.getCurrentActivity();
            if (!ActivityStateHelper.isUnavailable(activity))
            {
                if (activity instanceof MpPaypalActionActivity) // we check if still in the same screen
                {
                    activity.setResult(80);
                    activity.finish();
                }
            }
        }

        @Override
        public void onError(int iWalletError, Object extraInfo)
        {
            String error = "error =" + iWalletError;
            // Unlike the register listener, this error path does not check which screen is
            // current, only that one is available.
            if (!ActivityStateHelper.isUnavailable(BaseActivity.getCurrentActivity())) {
                GenericDialogParam genericDialogParam = new GenericDialogParam();
                // The technical-problem code gets the PayPal account-change continue label. Every
                // other code gets the plain OK label. Both show the mapped message.
                if (iWalletError == WalletError.ERR_SHELL_TECHNICAL_PROBLEM)
                {
                    WalletErrorMapper.WalletError walletError = WalletErrorMapper.getError(iWalletError);
                    genericDialogParam.setDialogText(walletError.message);
                    genericDialogParam.setDialogPositiveButtonText(T.paymentsReconnectPaypal.paypalAccountChangeBlockContinue);
                }
                else
                {
                    // other errors
                    WalletErrorMapper.WalletError walletError = WalletErrorMapper.getError(iWalletError);
                    genericDialogParam.setDialogText(walletError.message);
                    genericDialogParam.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);
                }

                // The dialog goes on whatever activity is current, and accepting it finishes the
                // activity that is current at that later moment.
                DialogUtils.showDialog(BaseActivity.getCurrentActivity(), genericDialogParam, new DialogListener()
                {
                    @Override public final void onAccept()
                    {
                        BaseActivity.getCurrentActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * Paypal successfull RECONNECTION
     */
    private static class ReconnectSuccessListener extends RegisterPaymentListener
    {

        @Override
        public void onComplete(PaymentUser paymentUser)
        {
            // Like register and update, this acts only while still on this screen, which then
            // gets result 12 and is finished.
            final BaseActivity activity = BaseActivity.getCurrentActivity();
            if (!ActivityStateHelper.isUnavailable(activity) && activity instanceof MpPaypalActionActivity)
            {
                LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();
                // Reads the pin status from the wallet service's login info. If it equals the
                // LOCKED state, the new-pin screen opens. Otherwise the authentication result is
                // marked pending and the main screen opens.
                if (PinStateEnum.LOCKED.getState().equals(loginInfo.getPinStatus()))
                {
                    // A locked pin needs a new one once reconnected
                    MpAuthenticationCreateNewPinActivity.start((Context) activity);
                }
                else
                {
                    MpAuthenticationActivity.markResultPending();
                    MpMainActivity.start(activity);
                }

                // Runs in both branches, after the next screen has been started, so the caller
                // receives 12 once this screen closes.
                activity.setResult(12);
                activity.finish();

            }
        }
    }
}
