/*
 * Changes the wallet PIN across three pages reused from MpVerifyPinActivity: the old PIN, the new
 * PIN and the confirmation. onPinEntered routes each entry by page index. Page 0 goes to the
 * inherited verifyPin, and the overridden retrieveUserInfo advances to the next page instead of
 * fetching anything. Page 2 calls changePin with ChangePinCallback. On success,
 * storePinForFingerprint offers to keep the new PIN for fingerprint use, and the activity finishes
 * however that ends. Failures clear the current page and show a dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dramebex.wallet.service.wallet.listener.IChangeWalletPin;
import com.dramebex.wallet.service.wallet.listener.IStorePinTouchId;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPage;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MpChangePinActivity extends MpVerifyPinActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MpChangePinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        setTitles(T.paymentsSettingsChangePin.topTitle, T.paymentsSettingsChangePin.topSubtitle);
        // The logout button inherited from the verification screen is hidden during a PIN change.
        this.logoutButton.setVisibility(View.GONE);
    }

    @Override
    protected final List<PinPage> createPages() {
        // The page order must stay old, new, confirm, because onPinEntered switches on these
        // indices and reads earlier pages at offsets of -1 and -2.
        List<PinPage> pages = new ArrayList<PinPage>();
        pages.add(new PinPage(T.paymentsSettingsChangePin.textOldPin));
        pages.add(new PinPage(T.paymentsSettingsChangePin.textPin));
        pages.add(new PinPage(T.paymentsSettingsChangePin.textConfirmPin));

        return pages;
    }

    @Override
    public final void onPinEntered(int pageIndex, String pin) {
        switch (pageIndex) {
            case 0:
                logWithTag("changePin step1: oldPin entered");
                verifyPin(pin);
                break;
            case 1:
                // Page 1 reads the old PIN from the page before it: current item 1 minus 1 gives
                // page 0.
                String oldPin = pagerAdapter.getPin(pinViewPager.getCurrentItem() - 1);
                logWithTag("changePin step2: oldPin entered");
                logWithTag("changePin step2: newPin entered");

                // A new PIN that is null or equal to the old one is rejected, and page 1 is marked
                // with an error and cleared.
                if (pin != null && !pin.equals(oldPin)) {
                    GAEvent.EnterNewPINChangePINEnterNewPIN.send();
                    moveToNextPage();
                } else {
                    pagerAdapter.setError(pinViewPager.getCurrentItem(), true, T.paymentsSettingsChangePin.errorInvalidNewPin);
                    pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                }
                break;
            case 2:
                // On page 2, current item minus 1 gives page 1, which holds the new PIN.
                String newPin = pagerAdapter.getPin(pinViewPager.getCurrentItem() - 1);
                logWithTag("changePin step3: newPin entered");
                logWithTag("changePin step3: confirmPin entered");

                if (pin == null || !pin.equals(newPin)) {
                    // On a mismatch the screen goes back first, and the error is then set on
                    // whichever page is current after onBackPressed returns.
                    onBackPressed();
                    pagerAdapter.setError(pinViewPager.getCurrentItem(), true, T.paymentsSettingsChangePin.errorPinMismatch);
                } else {
                    // Current item minus 2 gives page 0, which holds the old PIN for the request.
                    String oldPinValue = pagerAdapter.getPin(pinViewPager.getCurrentItem() - 2);
                    logWithTag("makeChangePinRequest");
                    if (checkInternetWithDialog((DialogListener) null)) {
                        setLoading(true);

                        IMcsaResult result = MpWalletServices.walletService.changePin(oldPinValue, pin,
                                new ChangePinCallback(this, pin));

                        // An immediate non-SUCCESS result clears the page and shows the generic
                        // error dialog; otherwise the outcome arrives through ChangePinCallback.
                        if (result.getErrorCode() != ErrorCode.SUCCESS) {
                            logWithTag("makeChangePinRequest onError " + result.getErrorCode());
                            onChangePinFailed();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected final String buildErrorMessage(int walletError, int retriesRemaining) {
        // Fills the mapped message with the remaining retry count; for example, a message with one
        // placeholder and a count of 2 shows 2 in its text.
        WalletErrorMapper.WalletError walletErrorType = WalletErrorMapper.getError(walletError);
        return StringUtils.format(walletErrorType.message, retriesRemaining);
    }

    @Override
    protected final void retrieveUserInfo() {
        GAEvent.EnterOldPINChangePINOldPINConfirmed.send();
        setLoading(false);
        moveToNextPage();
    }

    @Override
    protected final boolean isTouchIdAllowed() {
        // Fingerprint entry is turned off for this flow, so every PIN is typed.
        return false;
    }

    /**
     * The generic-error path, used when the request cannot start or the callback's Object-typed
     * error overload fires.
     */
    final void onChangePinFailed() {
        setLoading(false);
        pagerAdapter.clearPin(pinViewPager.getCurrentItem());
        DialogUtils.showDialog(MpChangePinActivity.this, WalletErrorMapper.getGenericError(), null);
    }

    /**
     * The mapped-error path, used by the callback's RetryInfo-typed error overload.
     */
    final void onChangePinError(int walletError) {
        setLoading(false);
        pagerAdapter.clearPin(pinViewPager.getCurrentItem());
        DialogUtils.showDialog(MpChangePinActivity.this, WalletErrorMapper.getError(walletError), null);
    }

    public final void hideLoading() {
        setLoading(false);
    }

    // Offers to store the new PIN for fingerprint authentication; the screen closes afterwards
    final void storePinForFingerprint(String pin) {
        IMcsaResult result = MpWalletServices.walletService.storePinTouchId(MpChangePinActivity.this,
                T.paymentsPinVerification.fingerprintStorePopUpTitle, T.paymentsPinVerification.fingerprintStorePopUpSubtitle, pin,
                new StorePinTouchIdCallback(this));

        // If the store request cannot start, the screen finishes at once; otherwise
        // StorePinTouchIdCallback finishes it.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("storePinTouchId updating pin error " + result.getErrorCode());
            finish();
        } else {
            GAEvent.FingerprintAuthenticationPopUpShown.send();
        }
    }

    /** Also reachable from the callback classes of this package. */
    @Override
    protected void logWithTag(String message) {
        super.logWithTag(message);
    }

    /**
     * Holds the new PIN so that a successful change can pass it to storePinForFingerprint.
     */
    static class ChangePinCallback implements IChangeWalletPin {

        final MpChangePinActivity activity;
        final String pin;

        ChangePinCallback(MpChangePinActivity activity, String pin) {
            super();
            this.activity = activity;
            this.pin = pin;
        }

        @Override
        public void onComplete() {
            activity.logWithTag("makeChangePinRequest completed");
            GAEvent.EnterNewPINChangePINConfirmNewPIN.send();
            // The loader is hidden before the fingerprint offer starts.
            activity.hideLoading();
            activity.storePinForFingerprint(pin);
        }

        @Override
        public void onError(int errorCode, Object errorData) {
            activity.logWithTag("makeChangePinRequest onError " + errorCode);
            activity.onChangePinFailed();
        }

        @Override
        public void onError(int errorCode, RetryInfo retryInfo) {
            activity.logWithTag("makeChangePinRequest onError " + errorCode);
            activity.onChangePinError(errorCode);
        }
    }

    /**
     * Both outcomes finish the activity; a cancel or failure sends its error code as text with the
     * analytics event.
     */
    static class StorePinTouchIdCallback implements IStorePinTouchId {

        final MpChangePinActivity activity;

        StorePinTouchIdCallback(MpChangePinActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            GAEvent.FingerprintAuthenticationSuccess.send();
            activity.finish();
        }

        @Override
        public void onError(int errorCode, Object errorData) {
            GAEvent.FingerprintAuthenticationCancel.send(String.valueOf(errorCode));
            activity.finish();
        }
    }
}
