/*
 * Asks a returning user for their wallet PIN and activates the wallet service with the stored
 * email, the stored password and that PIN. On success it moves on to retrieveUserInfo. A rejected
 * PIN clears the entry and shows the mapped error on the current page. A locked PIN starts a
 * second activation without a PIN, then a refresh of user transactions and info, and ends by
 * opening the forgot-PIN security question screen however the refresh finishes. Going back always
 * opens the tutorial screen and closes this one.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dramebex.wallet.service.wallet.listener.IActivateWalletService;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.tutorial.MpTutorialActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.common.DialogListener;
import app.card.HomeCardFragment;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;

public class MpAuthenticationVerifyPinActivity extends MpVerifyPinActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MpAuthenticationVerifyPinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // After the base setup, logout(false) runs on each create and the logout button is hidden.
        super.onCreateBase(savedInstanceState);
        logout(false);
        logoutButton.setVisibility(View.GONE);
    }

    @Override
    protected final void onLogoutClicked() {
        // Only closes the activity, with no other step.
        finish();
    }

    /**
     * The keyboard listener is detached so no more digits can start a second request while this
     * one runs. It is attached again when the request completes or fails.
     */
    @Override
    protected final void verifyPin(String pin) {
        setLoading(true);
        keyboardAdapter.setListener(null);

        // Only the email, password and PIN carry values. The other string fields are empty and the
        // flag is false.
        final WalletUser walletUser = new WalletUser(
                AppSettings.getCurrentUser().getEmail(),
                "",
                "",
                AppSettings.getCurrentUser().getPassword(),
                pin,
                "",
                false);

        // The activation call is posted 100 ms later on the main thread instead of running at
        // once. The loading state switched on above stays on until a callback or the result check
        // turns it off.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IMcsaResult retValue = MpWalletServices.walletService.activateWalletService(
                        walletUser,
                        new IActivateWalletService() {
                            @Override
                            public void onComplete(boolean tempPassword) {
                                logWithTag("verifyPin completed");
                                keyboardAdapter.setListener(MpAuthenticationVerifyPinActivity.this);
                                // The keyboard listener is attached again and the error text on
                                // the current page is cleared before user info is fetched. Loading
                                // is not switched off in this callback.
                                pagerAdapter.setError(pinViewPager.getCurrentItem(), false, T.paymentsAccountLocked.wrongPincode);
                                retrieveUserInfo();
                            }

                            @Override
                            public void onError(int errorCode, Object e) {
                                logWithTag("verifyPin onError " + errorCode);
                                setLoading(false);
                                keyboardAdapter.setListener(MpAuthenticationVerifyPinActivity.this);
                                pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                            }

                            @Override
                            public void onError(int errorCode, RetryInfo retryInfo) {
                                logWithTag("verifyPin Second-onError " + errorCode);
                                if (retryInfo != null) {
                                    logWithTag("getAvailableRetryCount = " + retryInfo.getAvailableRetryCount());
                                    logWithTag("getMaximumRetryCount" + retryInfo.getMaximumRetryCount());
                                }

                                keyboardAdapter.setListener(MpAuthenticationVerifyPinActivity.this);
                                // A locked PIN cannot be verified, so the flow authenticates again
                                // without a PIN and hands over to the security question screen.
                                if (errorCode == com.dramebex.wallet.type.WalletError.ERR_PIN_LOCKED) {
                                    // authenticate again without a PIN, then continue to the security question
                                    if (checkInternetWithDialog((DialogListener) null)) {
                                        logWithTag("makeAuthenticationRequest");
                                        GAEvent.AuthenticationLoginAndRegisterClickLogin.send();

                                        // Uses the same credentials as the first request but with
                                        // an empty PIN.
                                        WalletUser walletUser = new WalletUser(AppSettings.getCurrentUser().getEmail(),
                                                "",
                                                "",
                                                AppSettings.getCurrentUser().getPassword(),
                                                "",
                                                "",
                                                false);

                                        IMcsaResult authResult = MpWalletServices.walletService.activateWalletService(
                                                walletUser,
                                                new IActivateWalletService() {
                                                    @Override
                                                    public void onComplete(boolean tempPassword) {
                                                        logWithTag("makeAuthenticationRequest completed");
                                                        HomeCardFragment.resetRefreshTime(CvpEnum.MobilePayment);
                                                        logWithTag("onPinVerified retrieveInfo");
                                                        // User transactions and user info are requested
                                                        // together. The success and error callbacks both
                                                        // open the security question screen and close this
                                                        // activity, so a failed refresh does not block the
                                                        // PIN reset.
                                                        MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                                                            @Override
                                                            public void onComplete(final MpRetrieveInfoManager.RetrievedInfo info) {
                                                                logWithTag("onRetrievedInfo success");

                                                                MpForgotPinSecurityQuestionActivity.start(MpAuthenticationVerifyPinActivity.this);
                                                                setLoading(false);
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(int errorCode) {
                                                                logWithTag("onRetrievedInfo error");

                                                                MpForgotPinSecurityQuestionActivity.start(MpAuthenticationVerifyPinActivity.this);
                                                                setLoading(false);
                                                                finish();
                                                            }
                                                        }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS, MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                                                    }

                                                    @Override
                                                    public void onError(int errorCode, Object e) {
                                                        logWithTag("makeAuthenticationRequest onError " + errorCode);
                                                        // Both failure forms of the second activation show
                                                        // the mapped error for the code and stop loading,
                                                        // and the activity stays open.
                                                        DialogUtils.showDialog(MpAuthenticationVerifyPinActivity.this, WalletErrorMapper.getError(errorCode), null);
                                                        setLoading(false);
                                                    }

                                                    @Override
                                                    public void onError(int errorCode, RetryInfo retryInfo) {
                                                        DialogUtils.showDialog(MpAuthenticationVerifyPinActivity.this, WalletErrorMapper.getError(errorCode), null);
                                                        setLoading(false);
                                                    }
                                                });
                                        // A non-success return from the second activation shows
                                        // the generic error instead of one for the code.
                                        if (authResult.getErrorCode() != ErrorCode.SUCCESS) {
                                            DialogUtils.showDialog(MpAuthenticationVerifyPinActivity.this, WalletErrorMapper.getGenericError(), null);
                                            setLoading(false);
                                        }
                                    } else {
                                        setLoading(false);
                                    }
                                } else {
                                    // Any other code keeps the user on this page: the typed digits
                                    // are cleared and the mapped error's message is set on the
                                    // current page.
                                    setLoading(false);
                                    pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                                    WalletError error = WalletErrorMapper.getError(errorCode);
                                    pagerAdapter.setError(pinViewPager.getCurrentItem(), true, error.message);
                                }
                            }
                        });
                // This covers activation calls that fail at once. The keyboard listener is
                // attached again on this path too.
                if (retValue.getErrorCode() != ErrorCode.SUCCESS) {
                    logWithTag("verifyPin error " + retValue.getErrorCode());
                    setLoading(false);
                    keyboardAdapter.setListener(MpAuthenticationVerifyPinActivity.this);
                    DialogUtils.showDialog(MpAuthenticationVerifyPinActivity.this, WalletErrorMapper.getGenericError(), null);
                }
            }
        }, 100);
    }

    @Override
    protected final boolean shouldSkipTouchId() {
        return true;
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndGoBack();
    }

    @Override
    public final void hideKeyboardAndGoBack() {
        MpTutorialActivity.start(this);
        finish();
    }
}
