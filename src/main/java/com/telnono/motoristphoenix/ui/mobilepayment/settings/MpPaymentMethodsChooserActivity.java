/*
 * Reuses the payment methods screen to let the user pick a default payment method. start stores a
 * boolean "coming_from" extra and picks request code 115 or 114 from it, and onCreateBase sends a
 * different analytics event for each case. Selecting a method shows the loading layout and asks
 * the wallet fueling payment service to set the default type. A non-success code returned at once
 * gives a generic error dialog that finishes the screen; otherwise DefaultPaymentCallback later
 * stores the method in MpUserSession and finishes the chooser with RESULT_OK, or shows a mapped
 * error dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dramebex.wallet.service.fuelingpayment.listener.ISetDefaultPaymentType;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordCipher;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter.PaymentMethodsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpPaymentMethodsChooserActivity
        extends MpPaymentMethodsActivity
        implements PasswordCipher.PaymentMethodSelectionListener, PaymentMethodsAdapter.PaymentMethodsAdapterListener {

    /**
     * Example: true starts with request code 115 and false with 114, so the caller can tell the
     * two entries apart in onActivityResult.
     */
    public static void start(Activity currentActivity, boolean gasStationParking) {
        Intent intent = new Intent(currentActivity, MpPaymentMethodsChooserActivity.class);
        intent.putExtra("coming_from", gasStationParking);
        if(gasStationParking) {
            currentActivity.startActivityForResult(intent, 115);
        }else{
            currentActivity.startActivityForResult(intent, 114);
        }
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // The parent's onCreateBase calls this class's setupRecyclerView and then
        // loadPaymentMethods(false), so loading already binds to the chooser adapter.
        super.onCreateBase(savedInstanceState);
        if(getIntent().getBooleanExtra("coming_from", false)) {
            GAEvent.EnterAddPayment.send();
        }else {
            GAEvent.EnterSelectPayment.send();
        }

        // Set after super.onCreateBase, which has already called setTitles with the parent's
        // title.
        setTitle(T.paymentsSelectPayment.topTitle);
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        // Unlike the parent's version, this runs with no internet check before the request.
        setLoadingVisible(true);

        DefaultPaymentCallback defaultPaymentCallback = new DefaultPaymentCallback(paymentMethod);
        // The returned result is checked right away below; the final outcome of the request
        // arrives later on defaultPaymentCallback.
        IMcsaResult ret = MpWalletServices.fuelingPaymentService.setDefaultPaymentType(paymentMethod.getId(), 3, defaultPaymentCallback);

        // Never reassigned in this method, so the immediate-failure dialog shows the unknown-error
        // text whatever the error code is.
        String errorMessage = T.generalAlerts.textAlertUnknownError;
        logWithTag("makePayPalRegistrationRequest errorCode = " + ret.getErrorCode().toString());
        // On this path the loading layout is not hidden; tapping the dialog button finishes the
        // activity.
        if (ret.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("makePayPalRegistrationRequest Error = " + ret.getErrorCode());
            GenericDialogParam dialogParam = new GenericDialogParam();
            dialogParam.setDialogText(errorMessage);
            dialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
            DialogUtils.showDialog(MpPaymentMethodsChooserActivity.this, dialogParam, new DialogListener() {
                @Override
                public final void onPositiveButtonClick() {
                    MpPaymentMethodsChooserActivity.this.finish();
                }
            });
        }
    }

    /**
     * Carries the chosen method so that onComplete can store the same value that was sent.
     */
    private class DefaultPaymentCallback implements ISetDefaultPaymentType {

        private PaymentMethod selectedMethod;

        public DefaultPaymentCallback(PaymentMethod paymentMethod) {
            selectedMethod = paymentMethod;
        }

        @Override
        public void onComplete() {
            // The chosen method becomes both the default and the selected method in the session.
            MpUserSession.getInstance().setDefaultPaymentMethod(selectedMethod);
            MpUserSession.getInstance().setSelectedPaymentMethod(selectedMethod);
            GAEvent.SettingsOverviewSetPreferredPayment.send(selectedMethod.getName());
            setLoadingVisible(false);

            // Works on BaseActivity.getCurrentActivity rather than this instance, and finishes
            // only when that activity is available and is a chooser; otherwise the session is
            // updated but nothing is finished.
            BaseActivity activity = BaseActivity.getCurrentActivity();
            if (!ActivityStateHelper.isUnavailable(activity) && activity instanceof MpPaymentMethodsChooserActivity) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

        }

        @Override
        public void onError(int i, Object o) {
            setLoadingVisible(false);

            // The overlay is already hidden, so with no usable chooser activity the error is simply
            // dropped.
            final BaseActivity activity = BaseActivity.getCurrentActivity();
            if(ActivityStateHelper.isUnavailable(activity) || !(activity instanceof MpPaymentMethodsChooserActivity)) return;

            GenericDialogParam genericDialogParam =  new GenericDialogParam();
            // Only ERR_SHELL_TECHNICAL_PROBLEM gets a different button label; both branches take
            // the dialog text from WalletErrorMapper for the same code.
            if( i == WalletError.ERR_SHELL_TECHNICAL_PROBLEM) {
                WalletErrorMapper.WalletError wError = WalletErrorMapper.getError(i);
                genericDialogParam.setDialogText(wError.message);
                genericDialogParam.setDialogPositiveButtonText(T.paymentsReconnectPaypal.paypalAccountChangeBlockContinue);
            } else {
                WalletErrorMapper.WalletError wError = WalletErrorMapper.getError(i);
                genericDialogParam.setDialogText(wError.message);
                genericDialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
            }
            // Show Error message
            DialogUtils.showDialog(activity, genericDialogParam, new DialogListener() {
                @Override
                public final void onPositiveButtonClick() {
                    activity.finish();
                }
            });


        }
    }

    @Override
    protected final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mp_payments_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        // Built with the three-argument constructor, and the add button starts hidden; the
        // parent's loading path later sets it again from the session method counts.
        adapter = new PaymentMethodsAdapter(this, this, true);
        adapter.setAddButtonVisible(false);
        recyclerView.setAdapter(adapter);
    }

}
