/*
 * Implements the connected-car payment PIN screen. Keypad taps fill a box layout, and filling the
 * last box calls verifyPin, which sends the PIN to the wallet service. While the request runs, key
 * input is detached and a touch-blocking overlay is shown. On success it records an event and
 * calls hidePopup. The base hidePopup refreshes user info and transactions, then opens the main
 * screen; subclasses override it to pick another destination. An invalid PIN shows the remaining
 * attempts, a locked PIN logs the user out and opens a blocked-account message, and any other
 * error shows a generic dialog.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IVerifyPin;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPagerAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.AccountLockedErrorHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen where the user enters the payment PIN to verify it.
 */
public class ConnectedCarMpVerifyPinActivity extends MpBaseConnectedCarLogedOutActivity implements KeyboardAdapter.OnKeyClickListener {

    /**
     * Stays null until the keyboard grid's first layout pass creates it; key clicks only come
     * through this adapter.
     */
    private KeyboardAdapter keyboardAdapter;
    /**
     * Overlay shown by showProgress(true); its touch listener swallows taps so the keypad beneath
     * can't be used.
     */
    private LinearLayout confirmationLayout;

    private BoxLayout pinBox;
    /**
     * Holds the maximum retry count from the last invalid-PIN error that carried retry info;
     * passed on when the PIN gets locked, and stays 0 if no such error came first.
     */
    private int retryCount = 0;
    /**
     * Shows the remaining-attempts message; once made visible, nothing in this class hides it
     * again.
     */
    private MGTextView securityText;
    /**
     * Visible while offline, hidden again by onConnected.
     */
    private View secondaryButton;

    /**
     * Launches with no extras; the subclasses have their own start methods.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectedCarMpVerifyPinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        // Assigned before super.onCreateBase runs, so the base setup already sees the car flow
        // enabled.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_connectedcar_mp_verify_pin);

        final GridView keyboardView = ((GridView) findViewById(R.id.keyboard_gridview));
        MGTextView label = (MGTextView) findViewById(R.id.mpp_pin_label);
        MGTextView title = (MGTextView) findViewById(R.id.mpp_pin_title);
        label.setText(T.paymentsPinVerification.textEnterPin);
        title.setText(T.paymentsPinVerification.topSubtitle);
        pinBox = (BoxLayout) findViewById(R.id.mpp_pin_layout);
        // The box count comes from the shared PIN length, and onFilled fires once that many keys
        // are added.
        pinBox.setLength(PinPagerAdapter.PIN_LENGTH);

        confirmationLayout = (LinearLayout) findViewById(R.id.mp_pin_confirmation_layout);
        securityText = (MGTextView) findViewById(R.id.mpp_pin_security_text);
        secondaryButton = findViewById(R.id.secondaryButton);

        // There is no submit key, so verification starts as soon as the last box is filled.
        pinBox.setListener(new BoxLayout.BoxLayoutListener() {
            @Override
            public void onFilled() {
                verifyPin(pinBox.getText());
            }
        });

        // The listener removes itself, so the adapter is created and wired only once, after the
        // grid is first laid out.
        ViewTreeObserver vto = keyboardView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                keyboardAdapter = new KeyboardAdapter(ConnectedCarMpVerifyPinActivity.this);
                keyboardView.setAdapter(keyboardAdapter);
                keyboardAdapter.setListener(ConnectedCarMpVerifyPinActivity.this);
                removeLayoutListener(keyboardView, this);
            }

        });

        vto = pinBox.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Divides the measured width evenly with integer division; for example 482 px over
                // 4 boxes gives 120 px each, and the remainder is dropped.
                pinBox.setBoxSize(pinBox.getWidth() / pinBox.getBoxCount());
                removeLayoutListener(pinBox, this);
            }
        });

        confirmationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This is intended to consume the touch event preventing any
                // other views to consume it.
                return true;
            }
        });

        // Sent each time onCreateBase runs, tagged with the car brand.
        GAEvent.CCShowAuthenticationLoginPin.send(ConnectedCarAnalytics.getCarBrand());
    }

    /**
     * Runs only when connected and logged in. If the device is connected but not logged in,
     * nothing is sent and the filled box stays as it is. If offline, the no-internet popup is
     * shown, and the box is reset only when that popup is cancelled.
     */
    protected final void verifyPin(final String pin) {
        // Only the logged-in flag of the returned info is used.
        final LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();
        logWithTag("verifyPin isLoginUser = " + loginInfo.getIsLoggedin());
        if (NetworkUtils.isConnected()) {
            if (loginInfo.getIsLoggedin()) {
                showProgress(true);
                // Key presses are ignored while the request runs; the listener is set again on
                // success and on either error.
                keyboardAdapter.setListener(null);
                // The returned result only says whether the call was accepted; the outcome arrives
                // later through onComplete or one of the two onError overloads.
                IMcsaResult ret = MpWalletServices.walletService.verifyPin(pin, new IVerifyPin() {
                    @Override
                    public void onComplete() {
                        logWithTag("verifyPin completed");
                        Map<String, Object> map = new HashMap<>();
                        map.put("stage", "authentication");
                        map.put("status", "authenticated");
                        // Falls back to an empty string when the session, wallet user or customer
                        // id is null.
                        map.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                        CrashReporting.getInstance().recordEvent(map, "MPPEvent", "pinSuccess");

                        // The overlay stays up here; the base hidePopup hides it in proceed, while
                        // subclasses finish the activity instead.
                        keyboardAdapter.setListener(ConnectedCarMpVerifyPinActivity.this);
                        ConnectedCarMpVerifyPinActivity.this.hidePopup();
                    }

                    @Override
                    public void onError(int iWalletError, Object extraInfo) {
                        logWithTag("verifyPin onError " + iWalletError);
                        showProgress(false);
                        pinBox.reset();
                        keyboardAdapter.setListener(ConnectedCarMpVerifyPinActivity.this);
                    }

                    @Override
                    public void onError(final int iWalletError, RetryInfo retryInfo) {
                        logWithTag("verifyPin Second-onError " + iWalletError);
                        Map<String, Object> map = new HashMap<>();
                        map.put("stage", "authentication");
                        map.put("status", "notAuthenticated");
                        map.put("SDKErrorCode", iWalletError + "");
                        map.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                        CrashReporting.getInstance().recordEvent(map, "MPPEvent", "pinError");

                        // Retry info may be null; it is only logged and used when present.
                        if (retryInfo != null) {
                            logWithTag("getAvailableRetryCount = " + retryInfo.getAvailableRetryCount());
                            logWithTag("getMaximumRetryCount" + retryInfo.getMaximumRetryCount());
                        }
                        switch (iWalletError)
                        {
                            // With retry info whose available count is 2, the mapped message is
                            // formatted with 2. Without retry info, no message appears and the box
                            // is just reset.
                            case WalletError.ERR_INVALID_PIN:
                                showProgress(false);
                                if (retryInfo != null) {
                                    // Stores the maximum count, not the remaining one; that value
                                    // is what the blocked-account helper receives.
                                    retryCount = retryInfo.getMaximumRetryCount();
                                    String alertText = getErrorMessage(iWalletError, retryInfo.getAvailableRetryCount());
                                    showError(true, alertText);
                                }
                                pinBox.reset();
                                break;
                            // Progress stays shown until logout answers. On success the session is
                            // cleared, the blocked-account message opens, and this screen
                            // finishes.
                            case WalletError.ERR_PIN_LOCKED:
                                IMcsaResult ret = MpWalletServices.walletService.logoutUser(new ILogoutUser() {
                                    @Override
                                    public void onComplete() {
                                        logWithTag("logoutUser completed");
                                        MpUserSession.getInstance().clear();
                                        showProgress(false);

                                        AccountLockedErrorHelper accountLockedErrorHelper = new AccountLockedErrorHelper(retryCount, iWalletError);
                                        ConnectedCarMessageActivity.launchWithAccountLockedHelper(ConnectedCarMpVerifyPinActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.BLOCKED_ACCOUNT, accountLockedErrorHelper);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int iWalletError, Object extraInfo) {
                                        logWithTag("logoutUser onError " + iWalletError);
                                        showProgress(false);
                                        pinBox.reset();
                                    }
                                });

                                // A logout call that is not accepted is handled like its error
                                // callback: progress hidden and box reset.
                                if (ret.getErrorCode() != ErrorCode.SUCCESS) {
                                    logWithTag("logoutUser error " + ret.getErrorCode());
                                    showProgress(false);
                                    pinBox.reset();
                                }
                                break;
                            // Any other code shows the generic unknown-error dialog.
                            default:
                                showProgress(false);
                                GenericDialogParam param = new GenericDialogParam();
                                param.setDialogText(T.paymentsMainMenu.paymentsUnknownError);
                                param.setDialogTitle(T.paymentsMainMenu.titleAlertUnknownError);
                                param.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);
                                DialogUtils.showDialog(ConnectedCarMpVerifyPinActivity.this, param, null);
                                pinBox.reset();
                                break;
                        }
                        // Runs after every branch, including the locked case while logout may
                        // still be pending.
                        keyboardAdapter.setListener(ConnectedCarMpVerifyPinActivity.this);
                    }
                });
                // If the wallet service does not accept the request, the same generic dialog as
                // the default branch is shown and input is restored here.
                if (ret.getErrorCode() != ErrorCode.SUCCESS) {
                    logWithTag("verifyPin error " + ret.getErrorCode());
                    showProgress(false);
                    GenericDialogParam param = new GenericDialogParam();
                    param.setDialogText(T.paymentsMainMenu.paymentsUnknownError);
                    param.setDialogTitle(T.paymentsMainMenu.titleAlertUnknownError);
                    param.setDialogPositiveButtonText(T.paymentsMainMenu.buttonOkUnknownError);
                    DialogUtils.showDialog(this, param, null);
                    pinBox.reset();
                    keyboardAdapter.setListener(this);
                }
            }
        } else {
            showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
        }
    }

    /**
     * Runs after a successful verification. Both retrieval outcomes lead to the main screen, so a
     * failed refresh does not block the user.
     */
    protected void hidePopup() {
        logWithTag("onPinVerified retrieveInfo");
        MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
            @Override
            public void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                logWithTag("onRetrievedInfo success");
                proceed();
            }

            @Override
            public void onError(int errorCode) {
                logWithTag("onRetrievedInfo error");
                proceed();
            }

            // Shared by success and error so both hide progress, open the main screen and close
            // this one.
            private void proceed() {
                showProgress(false);
                ConnectedCarMpMainActivity.start(ConnectedCarMpVerifyPinActivity.this);
                finish();
            }
        }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS, MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
    }

    /**
     * The overlay and back handling are switched together, so back is disabled exactly while a
     * request is shown as running.
     */
    protected final void showProgress(boolean shown) {
        confirmationLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        backPressEnabled = !shown;
    }

    /**
     * The first argument does not change what happens: the text is always shown and the box always
     * cleared.
     */
    public final void showError(boolean isGenericError, final String alert) {
        securityText.setText(alert);
        securityText.setVisibility(View.VISIBLE);
        pinBox.reset();
    }

    @Override
    protected final void onPopupCancelled(String typeOfPopUp) {
        super.onPopupCancelled(typeOfPopUp);
        // Clears the box so the user can type the PIN again, for example after dismissing the
        // no-internet popup.
        pinBox.reset();
    }

    @Override
    public final void onCmbApiEvent(CmbApi component) {
    }

    /**
     * Looks up the message template for the wallet error code and fills in the attempt count.
     */
    protected static String getErrorMessage(int walletError, int attempts) {
        WalletErrorMapper.WalletError dynamoError = WalletErrorMapper.getError(walletError);
        return StringUtils.format(dynamoError.message, attempts);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Offline state reveals the secondary button; onConnected hides it.
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        secondaryButton.setVisibility(View.GONE);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Covers being offline when resuming; this only shows the button, and hiding is left to
        // onConnected.
        if (!NetworkUtils.isConnected()) {
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before Jelly Bean only the older removeGlobalOnLayoutListener name exists; the annotation
     * lets the newer call pass API checks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }


    @Override
    public final void onKeyClick(KeyboardEnum key) {
        if (KeyboardEnum.KEY_CLEAR.equals(key)) {
            pinBox.reset();
        } else if (!KeyboardEnum.KEY_EMPTY.equals(key)) {
            pinBox.addKey(key);
        }
    }
}
