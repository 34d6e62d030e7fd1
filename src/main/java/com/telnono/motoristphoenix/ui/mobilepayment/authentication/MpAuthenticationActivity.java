/*
 * Drives the wallet login screen: it reads an e-mail and password and enables the login button
 * once both look plausible. A click first requests the phone-state permission. Once that is
 * granted, onPermissionGranted validates the input and asks the wallet service to activate the
 * wallet. A temporary password leads to a reset screen. Otherwise MpRetrieveInfoManager fetches
 * transactions and user info, and both outcomes end in completeLogin, which stores encrypted
 * credentials and opens a PIN screen chosen by the PIN status. Wallet errors become inline
 * messages, a locked-account screen or a dialog.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dramebex.wallet.service.wallet.listener.IActivateWalletService;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.service.wallet.type.RetryInfo;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PinStateEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import app.robbins.RobbinsCapture;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.sso.EncryptedCredentials;
import com.cynovia.common.service.robbins.mpp.RobbinsMppIdParams;
import com.cynovia.common.service.robbins.mpp.RobbinsMppIdService;
import com.cynovia.common.service.urbanairship.AirshipHelper;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.customviews.FloatLabel;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixEditTextUnderlined;
import app.card.HomeCardFragment;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.DialogUtils;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MpAuthenticationActivity extends MpBaseLogedOutActionBarActivity implements
        MpRetrieveInfoManager.RetrieveInfoListener,
        InputChangeListener,
        PermissionCallback {
    @InjectView(R.id.mpp_username)
    protected FloatLabel usernameFloatLabel;
    @InjectView(R.id.mpp_password)
    protected FloatLabel passwordFloatLabel;
    @InjectView(R.id.mpp_forget_pass_button)
    protected MGTextView forgotPassButton;
    @InjectView(R.id.mpp_error_label)
    protected MGTextView errorLabel;
    @InjectView(R.id.mpp_login_button)
    protected PhoenixDoubleStateTextViewLoading loginButton;
    /**
     * Taken from the float labels in onCreateBase, so they are null until then.
     */
    protected PhoenixEditTextUnderlined usernameEditText;
    protected PhoenixEditTextUnderlined passwordEditText;
    private static final String INTENT_EXTRA_USERNAME = "extra_username";
    /**
     * Maximum retry count from the last invalid-password error that carried retry info; it stays 0
     * until then and is passed to the locked-account screen.
     */
    int maxRetryCount = 0;

    /**
     * Static so another screen can set it through markResultPending while this activity is in the
     * background; the next onResumeBase consumes it.
     */
    private static boolean resultPending;

    public static void start(Activity parent) {
        start(parent, null);
    }

    public static void start(Activity parent, String email) {
        Intent intent = new Intent(parent, MpAuthenticationActivity.class);
        intent.putExtra(INTENT_EXTRA_USERNAME, email);

        // With this flag an existing instance is brought to the front instead of a new one being
        // created, and the new e-mail arrives through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        parent.startActivityForResult(intent, 201);
    }

    public static void markResultPending() {
        resultPending = true;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Binding must come before the lines below, which dereference the injected labels and
        // buttons.
        ButterKnife.inject(this);
        setTitles(T.paymentsLogin.topTitle, T.paymentsLogin.topSubtitle);

        usernameEditText = (PhoenixEditTextUnderlined) usernameFloatLabel.getEditText();
        passwordEditText = (PhoenixEditTextUnderlined) passwordFloatLabel.getEditText();

        usernameFloatLabel.setLabel(T.paymentsLogin.hintEmail);
        passwordFloatLabel.setLabel(T.paymentsLogin.hintPassword);
        forgotPassButton.setText(T.paymentsLogin.linkForgotPassword);
        loginButton.setText(T.paymentsLogin.buttonLogin);

        String preFilledEmail = getIntent().getStringExtra(INTENT_EXTRA_USERNAME);
        // The address comes from start(parent, email); the one-argument start passes null.
        usernameEditText.setText(preFilledEmail);

        // Both fields report every edit to onInputChanged, which keeps the login button's enabled
        // state current.
        usernameEditText.addTextChangedListener(new InputTextWatcher(this));
        passwordEditText.addTextChangedListener(new InputTextWatcher(this));

        LayoutUtils.adjust(forgotPassButton,
                3.0f);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_login;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        if (resultPending) {
            // Cleared before finishing so that a later resume, even of a new instance, does not
            // finish at once as well.
            resultPending = false;
            // Result 12 is the same code finishWithSuccess uses.
            setResult(12);
            finish();
        } else {
            showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        }
    }

    @Override
    public final void onPauseBase() {
        super.onPauseBase();

        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();

        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    public final void finish() {
        super.finish();

        hideKeyboard(usernameEditText);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String preFilledEmail = getIntent().getStringExtra(INTENT_EXTRA_USERNAME);
        usernameEditText.setText(preFilledEmail);
    }

    @Override
    public final void onInputChanged(CharSequence s) {
        // Any edit clears the invalid marking left by a failed attempt.
        usernameEditText.setFieldValid(true);
        passwordEditText.setFieldValid(true);

        boolean validLogin = !getUsername().isEmpty() && getPassword().length() >= 8;
        loginButton.setEnabled(validLogin);
        getWindow().setSoftInputMode(validLogin ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
        logWithTag("makeUserTransactionsRequest completed");

        Map<String, Object> paramsCrash = new HashMap<>();
        paramsCrash.put("stage", "authentication");
        paramsCrash.put("status", "loggedIn");
        // Falls back to an empty string when the retrieved info, its user or the customer id is
        // missing, so the event always has a customerId entry.
        paramsCrash.put("customerId", (retrievedInfo != null && retrievedInfo.getUser() != null && retrievedInfo.getUser().getCustomerId() != null) ? retrievedInfo.getUser().getCustomerId() : "");
        CrashReporting.getInstance().recordEvent(paramsCrash, "MPPEvent", "loginSuccess");

        BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.PAYMENTS;
        //Send the MPP customer id to the robbins service
        RobbinsMppIdParams params = new RobbinsMppIdParams(AppSettings.robbinsUser.getId(), retrievedInfo.getUser().getCustomerId());
        new RobbinsCapture<>(new RobbinsMppIdService(), params, RobbinsMppIdParams.class).send();
        // Completes login process
        completeLogin();
    }

    @Override
    public final void onError(int iWalletError) {
        logWithTag("makeUserTransactionsRequest onError " + iWalletError);
        // A failed retrieval still completes the login, because retrieval is only started after
        // the wallet activation succeeded.
        completeLogin();
    }

    private void completeLogin() {
        // Reached from both retrieval outcomes, so it stops the spinner started in
        // onPermissionGranted.
        loginButton.stopLoadingAnimation();

        LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();
        logWithTag("LoginInfo PINStatus = " + loginInfo.getPinStatus());
        logWithTag("LoginInfo isUserLoggedIn = " + loginInfo.getIsLoggedin());

        // Stores the trimmed, lower-cased username and the raw password together with the current
        // time.
        AppSettings.setEncryptedCredentials(new EncryptedCredentials(
                getUsername(),
                getPassword(),
                System.currentTimeMillis()
        ));

        // Comparing from the constant side means a null PIN status selects the verify-PIN screen
        // instead of throwing, since equals(null) is false.
        if (PinStateEnum.LOCKED.getState().equals(loginInfo.getPinStatus()))
            MpForgotPinSecurityQuestionActivity.start(this);
        else
            MpAuthenticationVerifyPinActivity.start((Context) this);

        // Finishes after starting the next screen, so the caller receives result 12 while the PIN
        // screen takes over.
        finishWithSuccess();
    }

    @OnClick(R.id.mpp_forget_pass_button)
    public final void onClickForgotButton() {
        // Stops here when checkInternetWithDialog reports no connection.
        if (!checkInternetWithDialog((DialogListener) null)) return;

        GAEvent.AuthenticationLoginAndRegisterClickForgotPassword.send();

        // Clears the typed password before opening the forgot-password flow; the current username
        // is passed along.
        passwordFloatLabel.setText("");
        MpForgotPasswordActivity.start(this, getUsername(), false);
    }

    /**
     * An empty string resets the screen to its error-free state, with both fields valid and the
     * label hidden. Any other text marks both fields invalid and shows the label.
     */
    private void showError(String error) {
        usernameEditText.setFieldValid(error.isEmpty());
        passwordEditText.setFieldValid(error.isEmpty());
        errorLabel.setText(error);
        errorLabel.setVisibility(error.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Get username from Floatlabel edittext.
     */
    final String getUsername() {
        String username = usernameEditText.getText().toString().trim();
        return username.toLowerCase(Locale.ROOT);
    }

    /**
     * Get password from Floatlabel edittext.
     *
     * @return {@link String}
     */
    final String getPassword() {
        // Not trimmed, so leading or trailing spaces are part of the password sent to the wallet.
        return passwordEditText.getText().toString();
    }

    final void finishWithSuccess() {
        // Result 12 is also what onResumeBase sets for a pending result.
        setResult(12);
        finish();
    }

    @Override
    public final void onPermissionGranted(String action, int requestCode) {
        // Clears any previous error before a new attempt.
        showError("");
        if (!checkInternetWithDialog((DialogListener) null)) return;

        // Each check marks its own field and stops at the first failure, so a bad e-mail leaves
        // the password field's marking unchanged.
        boolean validEmail = StringUtils.isValidEmail(getUsername());
        usernameEditText.setFieldValid(validEmail);
        if (!validEmail) return;

        boolean validPassword = PasswordMasker.isValidPassword(getPassword());
        passwordEditText.setFieldValid(validPassword);
        if (!validPassword) return;

        logWithTag("makeAuthenticationRequest");

        GAEvent.AuthenticationLoginAndRegisterClickLogin.send();
        loginButton.startLoadingAnimation();

        //Call activate Wallet
        WalletUser walletUser = new WalletUser(getUsername(),
                "", "", getPassword(), "", "", false);

        // The call returns a result at once, checked below, while the login outcome arrives later
        // through one of the callback methods.
        IMcsaResult result = MpWalletServices.walletService.activateWalletService(walletUser, new IActivateWalletService() {
            @Override
            public void onComplete(boolean isTempPassword) {
                logWithTag("makeAuthenticationRequest completed");

                // Runs for both normal and temporary passwords.
                HomeCardFragment.resetRefreshTime(CvpEnum.MobilePayment);

                //a temporary password has to be reset first
                if (!isTempPassword) {
                    // This activity is the listener, so retrieval ends in its onComplete or
                    // onError, and both call completeLogin.
                    MpRetrieveInfoManager.retrieve(
                            MpAuthenticationActivity.this,
                            MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS,
                            MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                } else {
                    // This path stores the credentials and opens the reset screen without
                    // finishing this activity.
                    loginButton.stopLoadingAnimation();

                    AppSettings.setEncryptedCredentials(new EncryptedCredentials(
                            getUsername(),
                            getPassword(),
                            System.currentTimeMillis()));
                    MpResetTempPasswordActivity.launch(MpAuthenticationActivity.this);
                }

                // Runs after either branch.
                AirshipHelper.setPaymentsUser(true);
                AirshipHelper.refresh();
            }

            @Override
            public void onError(int iWalletError, Object detailInfo) {
                logWithTag("makeAuthenticationRequest onError " + iWalletError);
                logWithTag("makeAuthenticationRequest failed make sure you are in the correct environment of MPP");
                // Hands off to the RetryInfo overload of this same callback with null retry info.
                // On this path only ERR_USER_LOCKED can reach the locked-account screen.
                onError(iWalletError, (RetryInfo) null);
            }

            @Override
            public void onError(int iWalletError, RetryInfo retryInfo) {
                logWithTag("makeAuthenticationRequest Second-onError " + iWalletError);
                logWithTag("makeAuthenticationRequest failed make sure you are in the correct environment of MPP ");

                //Crash report
                Map<String, Object> params = new HashMap<>();
                params.put("stage", "authentication");
                params.put("status", "notLoggedIn");
                params.put("SDKErrorCode", String.valueOf(iWalletError));
                CrashReporting.getInstance().recordEvent(params, "MPPEvent", "loginError");

                loginButton.stopLoadingAnimation();
                // Every wallet error clears the password, so the user must type it again.
                passwordEditText.setText("");

                if (retryInfo != null) {
                    logWithTag("getAvailableRetryCount = " + retryInfo.getAvailableRetryCount());
                    logWithTag("getMaximumRetryCount" + retryInfo.getMaximumRetryCount());
                }

                //check if user has exceeded max attempts
                if (iWalletError == WalletError.ERR_USER_LOCKED || iWalletError == WalletError.ERR_INVALID_PASSWORD && (retryInfo != null && retryInfo.getAvailableRetryCount() <= 0)) {
                    // maxRetryCount holds the value from an earlier invalid-password error, or 0
                    // if none was seen.
                    MpLockedAccountByPasswordActivity.start(MpAuthenticationActivity.this, getUsername(), maxRetryCount, iWalletError);
                    finishWithSuccess();
                    // Returns before the switch, so no inline error or dialog is shown for a
                    // locked account.
                    return;
                }

                switch (iWalletError) {
                    case WalletError.ERR_INVALID_PASSWORD:
                        //set maximum retry count
                        if (retryInfo != null)
                            maxRetryCount = retryInfo.getMaximumRetryCount();

                        String invalidPassword = WalletErrorMapper.getError(iWalletError).message;
                        showError(invalidPassword);
                        break;
                    case WalletError.ERR_CUSTOMER_NOT_REGISTERED:
                        String invalidUsername = WalletErrorMapper.getError(iWalletError).message;
                        showError(invalidUsername);
                        break;
                    default:
                        logWithTag("walletError " + iWalletError);
                        // Other error codes are shown as a dialog built by WalletErrorMapper
                        // instead of inline.
                        DialogUtils.showDialog(MpAuthenticationActivity.this, WalletErrorMapper.getError(iWalletError), null);
                        break;
                }
            }
        });

        // A non-success result from the call stops the spinner at once and shows the backend-check
        // dialog.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("makeAuthenticationRequest error " + result.getErrorCode());

            loginButton.stopLoadingAnimation();
            GenericDialogParam param = new GenericDialogParam();
            param.setDialogText(T.backendCheck.dialogText);
            param.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
            DialogUtils.showDialog(this, param, null);
        }
    }

    @Override
    public final void onPermissionDenied(String action, int requestCode) {
    }

    @Override
    public final String getRationaleMessage(String action, int requestCode) {
        // Rationale text for the phone-state permission requested by the login button.
        return T.permissionsDetails.paymentsPhone;
    }

    @Override
    public final String getNeverAskAgainMessage(String action, int requestCode) {
        // Text for the phone-state permission when the user has chosen never to be asked again.
        return T.permissionsDetails.paymentsPhoneNeverAskAgain;
    }
}
