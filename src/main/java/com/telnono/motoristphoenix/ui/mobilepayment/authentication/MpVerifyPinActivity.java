/*
 * Runs the PIN entry screen that unlocks a logged-in wallet user. onCreateBase binds the views,
 * builds a single-page PIN pager and a keypad, and may first offer a fingerprint prompt that
 * returns a stored PIN. Keypad presses flow through onKeyClick into the pager adapter. When a page
 * reports a full PIN, onPinEntered may store it behind a fingerprint and then calls verifyPin. On
 * success, retrieveUserInfo fetches user data and either returns RESULT_OK to a caller or opens
 * the main screen with any pending deep link. setLoading and the keyboard listener are toggled
 * together so input, sign-out and back are blocked while a wallet call is pending.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dramebex.wallet.service.wallet.listener.IGetPinTouchId;
import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IStorePinTouchId;
import com.dramebex.wallet.service.wallet.listener.IVerifyPin;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPage;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPagerAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.CustomGridView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.T;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity to verify a PIN
 */

public class MpVerifyPinActivity extends MpBaseLogedOutActionBarActivity
        implements KeyboardAdapter.OnKeyClickListener, PinPagerAdapter.PinPagerListener {

    /**
     * These view fields stay null until ButterKnife.inject runs in onCreateBase.
     */
    @InjectView(R.id.keyboard_gridview)
    protected CustomGridView keyboardView;

    @InjectView(R.id.mp_pin_confirmation_layout)
    protected LinearLayout confirmationLayout;

    @InjectView(R.id.mp_pin_confirmation_title)
    protected MGTextView confirmationTitle;

    @InjectView(R.id.mp_pin_confirmation_flipper)
    protected ViewFlipper confirmationFlipper;

    @InjectView(R.id.mpp_pin_pager)
    public ViewPager pinViewPager;
    @InjectView(R.id.mpp_pin_log_out_button)
    protected MGTextView logoutButton;

    /**
     * Holds a geofence deep link from handleDeepLink until the PIN is verified. It is then passed
     * to MpMainActivity and cleared.
     */
    private DeepLinking deepLink;

    // Adapters
    protected KeyboardAdapter keyboardAdapter;
    /**
     * Owns the digits and error text of each PIN page, addressed by the pager's current index.
     */
    public PinPagerAdapter pagerAdapter;

    /**
     * Stays 0 until an invalid-PIN error reports the limit. A PIN-locked error that arrives first
     * therefore passes 0 to the locked screen.
     */
    private int maxRetryCount = 0;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MpVerifyPinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code 1. Starting for a result makes getCallingActivity non-null, which makes
     * retrieveUserInfo return RESULT_OK instead of opening the main screen.
     */
    public static void launchForResult(Activity context) {
        Intent intent = new Intent(context, MpVerifyPinActivity.class);
        context.startActivityForResult(intent, 1);
    }

    public static void launchWithDeepLink(Context context, DeepLinking deepLink) {
        Intent intent = new Intent(context, MpVerifyPinActivity.class);
        // The deep link travels as an intent extra under the key "DeepLinking".
        intent.putExtra("DeepLinking", deepLink);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Must come before any view field is used below, since injection is what fills them.
        ButterKnife.inject(this);

        setTitles(T.paymentsPinVerification.topTitle, T.paymentsPinVerification.topSubtitle);

        SpannableString content = new SpannableString(T.paymentsPinVerification.buttonSignOut);
        // The underline spans the whole sign-out label, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, T.paymentsPinVerification.buttonSignOut.length(), 0);
        logoutButton.setText(content);

        // Initialize pager
        pagerAdapter = new PinPagerAdapter(this, createPages());
        pagerAdapter.setListener(this);
        pinViewPager.setAdapter(pagerAdapter);
        // Consumes every touch on the pager so the user cannot swipe between pages. Pages change
        // only through moveToNextPage and onBackPressed. Disallowing intercept also keeps parent
        // views from taking the gesture.
        pinViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pinViewPager.requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
        keyboardAdapter = new KeyboardAdapter(this);
        keyboardView.setAdapter(keyboardAdapter);
        // verifyPin later detaches this listener so key presses are ignored while a check is
        // pending.
        keyboardAdapter.setListener(this);

        // Block clicks on background
        confirmationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Request pin touch id if available
        if(!shouldSkipTouchId() && isTouchIdAllowed()) {
            IMcsaResult r = MpWalletServices.walletService.getPinTouchId(this, T.paymentsPinVerification.fingerprintGetPopUpTitle,
                    T.paymentsPinVerification.fingerprintGetPopUpSubtitle, new IGetPinTouchId() {
                        @Override
                        public void onComplete(String storedPin) {
                            GAEvent.FingerprintAuthenticationSuccess.send();
                            verifyPin(storedPin);
                        }

                        @Override
                        public void onError(int i, Object o) {
                            logWithTag("Cancel in getPinTouchId pop up");
                            GAEvent.FingerprintAuthenticationCancel.send(String.valueOf(i));
                            fingerprintCancelled = true;
                        }
                    });
            // The call reports synchronously whether the prompt could be shown. On failure the
            // overlay is hidden and the user falls back to typing the PIN.
            if(r.getErrorCode() != ErrorCode.SUCCESS)
            {
                logWithTag("getPinTouchId error "+r.getErrorCode());
                setLoading(false);
            } else {
                GAEvent.FingerprintAuthenticationPopUpShown.send();
            }
        }
        GAEvent.EnterAuthenticatePINScreen.send();
    }

    @Override
    protected final void handleDeepLink(DeepLinking deepLinking) {
        // Only FuagGeofenceNotification links are kept for after verification. Any other type is
        // cleared from the extras and dropped.
        switch (deepLinking.getType()) {
            case FuagGeofenceNotification:
                // Keep the deep link to open it once the PIN is verified
                deepLink = deepLinking;
                clearDeepLinkExtra();
                break;
            default: {
                String error = "Wrong deeplink (" + deepLinking.getType().name() + "), check why we came here";
                clearDeepLinkExtra();
                break;
            }
        }
    }

    /**
     * Overridable hook: returning false disables both the fingerprint read in onCreateBase and the
     * store prompt in onPinEntered.
     */
    protected boolean isTouchIdAllowed()
    {
        return true;
    }

    /**
     * Overridable hook: returning true skips the fingerprint read and store steps, like
     * isTouchIdAllowed returning false.
     */
    protected boolean shouldSkipTouchId()
    {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_pin;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    /**
     * Builds one page, so the pager only ever reports index 0 unless a subclass adds pages.
     */
    protected List<PinPage> createPages() {
        List<PinPage> pages = new ArrayList<>();
        pages.add(new PinPage(T.paymentsPinVerification.textEnterPin));
        return pages;
    }

    /**
     * Store PIN with touchID and verify it
     *
     * @param pins the entered PIN
     */
    @Override
    public void onPinEntered(int index, final String pins) {
        // Only page 0 is handled; PINs entered on any other index are ignored here.
        switch (index) {
            case 0:
                if(fingerprintCancelled || shouldSkipTouchId() || !isTouchIdAllowed())
                {
                    verifyPin(pins);
                } else {
                    // Both completion and error verify the PIN, so a declined or failed
                    // fingerprint store never blocks sign-in.
                    IMcsaResult r = MpWalletServices.walletService.storePinTouchId(this, T.paymentsPinVerification.fingerprintStorePopUpTitle,
                            T.paymentsPinVerification.fingerprintStorePopUpSubtitle, pins, new IStorePinTouchId() {
                                @Override
                                public void onComplete() {
                                    GAEvent.FingerprintAuthenticationSuccess.send();
                                    verifyPin(pins);
                                }

                                @Override
                                public void onError(int i, Object o) {
                                    GAEvent.FingerprintAuthenticationCancel.send(String.valueOf(i));
                                    verifyPin(pins);
                                }
                            });
                    // If the store prompt could not be shown, the PIN is still verified directly.
                    if(r.getErrorCode() != ErrorCode.SUCCESS)
                    {
                        logWithTag("storePinTouchId error "+r.getErrorCode());
                        setLoading(false);
                        verifyPin(pins);
                    } else {
                        GAEvent.FingerprintAuthenticationPopUpShown.send();
                    }
                }
                break;
        }
    }

    /**
     * Checks the PIN with the wallet service and routes each outcome: success, invalid PIN, locked
     * account, other wallet error, or a call that could not start. It proceeds only when the
     * internet check passes and the user is logged in. Otherwise nothing is sent and the typed PIN
     * stays, except that closing the no-network dialog clears it.
     */
    protected void verifyPin(final String pin)
    {
        LoginInfo info = MpWalletServices.walletService.isLoginUser();
        logWithTag("verifyPin isLoginUser = "+info.getIsLoggedin());
        if(checkInternetWithDialog(new DialogListener() {
            @Override
            public final void onClose() {
                pagerAdapter.clearPin(pinViewPager.getCurrentItem());
            }
        }) && info.getIsLoggedin()) {
            // Request the verification of the pin
            setLoading(true);
            // Detaching the listener ignores key presses during the request. Each callback branch
            // and the synchronous failure path reattach it.
            keyboardAdapter.setListener(null);
            IMcsaResult ret = MpWalletServices.walletService.verifyPin(pin, new IVerifyPin() {
                @Override
                public void onComplete() {
                    logWithTag("verifyPin completed");

                    // Logging Pin Success
                    Map<String, Object> params = new HashMap<>();
                    params.put("stage", "authentication");
                    params.put("status", "authenticated");
                    // customerId falls back to "" when the session, its wallet user, or the id is
                    // null.
                    params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                    CrashReporting.getInstance().recordEvent(params, "MPPEvent", "pinSuccess");


                    keyboardAdapter.setListener(MpVerifyPinActivity.this);
                    // Success continues into retrieveUserInfo, which ends this screen.
                    retrieveUserInfo();
                }

                @Override
                public void onError(final int error, RetryInfo retryInfo) {
                    logWithTag("verifyPin Second-onError " + error);

                    // Logging Pin error
                    Map<String, Object> params = new HashMap<>();
                    params.put("stage", "authentication");
                    params.put("status", "notAuthenticated");
                    params.put("SDKErrorCode", "" + error);
                    params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                    CrashReporting.getInstance().recordEvent(params, "MPPEvent", "pinError");


                    // retryInfo may be null; it is only logged here, and the invalid-PIN case
                    // checks it again.
                    if(retryInfo != null) {
                        logWithTag("getAvailableRetryCount = " + retryInfo.getAvailableRetryCount());
                        logWithTag("getMaximumRetryCount" + retryInfo.getMaximumRetryCount());
                    }
                    switch (error) {
                        // The message is built from the remaining retries: with 2 tries left,
                        // buildErrorMessage substitutes 2 into the mapped text. Without retryInfo,
                        // only the PIN is cleared and no error is shown.
                        case WalletError.ERR_INVALID_PIN: //PIN was invalid
                            setLoading(false);
                            if(retryInfo != null) {
                                maxRetryCount = retryInfo.getMaximumRetryCount();
                                //PIN was invalid (display how many retries left) - Dynamo text
                                String message = buildErrorMessage(error, retryInfo.getAvailableRetryCount());
                                pagerAdapter.setError(pinViewPager.getCurrentItem(), true, message);
                            }
                            pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                            break;
                        // The user is logged out and the session cleared before the locked screen
                        // opens. The overlay stays up until the logout callback. If logout fails,
                        // the PIN is cleared and the user remains here.
                        case WalletError.ERR_PIN_LOCKED:  //Retries were all spent (take him to locked view) and destroy session
                            IMcsaResult ret = MpWalletServices.walletService.logoutUser(new ILogoutUser() {
                                @Override
                                public void onComplete() {
                                    logWithTag("logoutUser completed");
                                    MpUserSession.getInstance().clear();
                                    setLoading(false);
                                    MpLockedAccountByPinActivity.start(MpVerifyPinActivity.this, maxRetryCount, error);
                                    MpVerifyPinActivity.this.finish();
                                }

                                @Override
                                public void onError(int error, Object retryInfo) {
                                    logWithTag("logoutUser onError " + error);
                                    setLoading(false);
                                    pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                                }
                            });
                            if (ret.getErrorCode() != ErrorCode.SUCCESS) {
                                logWithTag("logoutUser error " + ret.getErrorCode());
                                setLoading(false);
                                pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                            }
                            break;
                        // Any other wallet error is mapped to a dialog and the PIN is cleared for
                        // another attempt.
                        default:
                            setLoading(false);
                            DialogUtils.showDialog(MpVerifyPinActivity.this, WalletErrorMapper.getError(error), null);
                            pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                            break;
                    }
                    // Reattached after every branch, including the locked case where the logout
                    // may still be pending.
                    keyboardAdapter.setListener(MpVerifyPinActivity.this);
                }

                // This overload clears the PIN and restores input without showing a dialog.
                @Override
                public void onError(int error, Object o) {
                    logWithTag("verifyPin onError " + error);
                    setLoading(false);
                    keyboardAdapter.setListener(MpVerifyPinActivity.this);
                    pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                }
            });
            // A non-success result means the request never started, so a generic error dialog is
            // shown and input is restored at once.
            if(ret.getErrorCode() != ErrorCode.SUCCESS)
            {
                logWithTag("verifyPin error "+ret.getErrorCode());
                setLoading(false);
                DialogUtils.showDialog(this, WalletErrorMapper.getGenericError(), null);
                pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                keyboardAdapter.setListener(this);
            }
        }
    }

    /**
     * Looks up the mapped error for the code and fills its message pattern with retryCount through
     * StringUtils.format.
     */
    protected String buildErrorMessage(int error, final int retryCount) {
        WalletErrorMapper.WalletError we = WalletErrorMapper.getError(error);
        return StringUtils.format(we.message, retryCount);
    }

    /**
     * Request information needed once the user is logged in
     */
    protected void retrieveUserInfo() {
        // Retrieve user information
        logWithTag("onPinVerified retrieveInfo");
        // Success and error lead to the same exit, so a failure to fetch user transactions or info
        // never keeps the user on this screen.
        MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {

            @Override
            public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                logWithTag("onRetrievedInfo success");

                // We come back from an activity. Set result and exit
                if (getCallingActivity() != null) {
                    MpVerifyPinActivity.this.setResult(RESULT_OK);
                    MpVerifyPinActivity.this.finish();
                } else {
                    // Disable loading mode
                    setLoading(false);

                    // deepLink may be null here; it is cleared after handoff so it is not reused.
                    MpMainActivity.start(MpVerifyPinActivity.this, deepLink);
                    deepLink = null;
                    finish();
                }
            }

            @Override
            public final void onError(int errorCode) {
                logWithTag("onRetrievedInfo error");
                // We come back from an activity. Set result and exit
                if (getCallingActivity() != null) {
                    MpVerifyPinActivity.this.setResult(RESULT_OK);
                    MpVerifyPinActivity.this.finish();
                } else {
                    // Disable loading mode
                    setLoading(false);

                    MpMainActivity.start(MpVerifyPinActivity.this, deepLink);
                    deepLink = null;
                    finish();
                }
            }
        }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS,
                MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
    }

    @Override
    protected final void onDestroyBase() {
        // Resets the static active flag on ConnectedCarPaymentsConnectionHelper whenever this
        // screen is destroyed.
        ConnectedCarPaymentsConnectionHelper.active = false;
        super.onDestroyBase();
    }

    @Override
    public final void onKeyClick(KeyboardEnum key) {
        // Every key first clears the current page's error text. KEY_CLEAR removes a digit,
        // KEY_EMPTY does nothing, and all other keys are appended.
        pagerAdapter.setError(pinViewPager.getCurrentItem(), false, "");
        if (KeyboardEnum.KEY_CLEAR.equals(key)) {
            pagerAdapter.removeDigit(pinViewPager.getCurrentItem());
        } else if (!KeyboardEnum.KEY_EMPTY.equals(key)) {
            pagerAdapter.addKey(pinViewPager.getCurrentItem(), key);
        }
    }

    @OnClick(R.id.mpp_pin_log_out_button)
    @SuppressWarnings("unused")
    protected void onLogoutClicked() {
        logout(true);
    }

    /**
     * When fromButton is false, the screen stays open after a successful logout. The sign-out
     * button passes true.
     */
    protected final void logout(final boolean fromButton) {
        logWithTag("onClickLogOutButton");
        setLoading(true);
        IMcsaResult ret = MpWalletServices.walletService.logoutUser(new ILogoutUser() {
            @Override
            public void onComplete() {
                logWithTag("onClickLogOutButton completed");
                GAEvent.SecurityPinLoginAndRegisterSignOut.send();
                MpUserSession.getInstance().clear();
                setLoading(false);
                if (fromButton) {
                    MpVerifyPinActivity.this.finish();
                }
            }

            @Override
            public void onError(int error, Object o) {
                logWithTag("onClickLogOutButton onError " + error);
                setLoading(false);
                DialogUtils.showDialog(MpVerifyPinActivity.this, WalletErrorMapper.getError(error), null);
            }
        });
        // The logout call could not start, so no callback will hide the overlay; loading is
        // cleared here and a generic dialog is shown.
        if(ret.getErrorCode() != ErrorCode.SUCCESS)
        {
            logWithTag("onClickLogOutButton error "+ret.getErrorCode());
            setLoading(false);
            DialogUtils.showDialog(this, WalletErrorMapper.getGenericError(), null);
        }
    }

    /**
     * Loading shows the blocking overlay, disables the sign-out button and turns off back
     * handling. Passing false reverses all three.
     */
    public final void setLoading(boolean loading) {
        // Set properties of views
        logoutButton.setEnabled(!loading);
        confirmationLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        backPressEnabled = !loading;
    }

    protected final void setLoadingText(String text) {
        confirmationTitle.setText(text);
    }

    /**
     * Flips the confirmation area to its next child, then runs callback after 500 ms through a
     * Handler bound to the calling thread's looper.
     */
    public final void showConfirmation(String text, final Runnable callback) {
        confirmationTitle.setText(text);
        confirmationFlipper.showNext();
        new Handler().postDelayed(callback, 500);
    }

    /**
     * Advancing here is the only forward page change, since touches on the pager are consumed.
     */
    protected final void moveToNextPage() {
        pinViewPager.setCurrentItem(pinViewPager.getCurrentItem() + 1);
    }

    @Override
    public void hideKeyboardAndGoBack() {
        hideKeyboard(getCurrentFocus());
        super.onBackPressed();
    }

    /**
     * Set when the fingerprint read prompt is cancelled or fails; onPinEntered then skips the
     * store prompt.
     */
    boolean fingerprintCancelled = false;
    @Override
    public void onBackPressed() {

        // Back is disabled while loading
        if (backPressEnabled) {
            // On a later page, back clears the error and the PINs of the current and previous
            // pages, then steps back one. On page 0 it falls through to normal back.
            if (pinViewPager.getCurrentItem() != 0) {
                pagerAdapter.setError(pinViewPager.getCurrentItem(), false, "");
                pagerAdapter.clearPin(pinViewPager.getCurrentItem());
                pagerAdapter.clearPin(pinViewPager.getCurrentItem() - 1);
                pinViewPager.setCurrentItem(pinViewPager.getCurrentItem() - 1);
            } else {
                super.onBackPressed();
            }
        }
    }
}
