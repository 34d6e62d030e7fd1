/*
 * Native email-and-password sign-in screen. Unless it is opened with loginOk already set, it
 * collects credentials, URL-encodes them and sends them through SSOBusinessService.login together
 * with the client id and secret, grant type, scope and device id. Success, or a RESULT_OK from
 * request code 222, runs completeLogin, which records the user, saves the login type and finishes
 * with RESULT_OK. Failures are sorted by the server's error description and shown through
 * showDialog with an action code that onDialogAction later dispatches. loginAttempts and
 * lastAttemptedEmail are shared by the failure handler and the password-reset callbacks to count
 * consecutive failures for one email.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.sso.SSOActivationEmailApi;
import com.cynovia.common.business.sso.SSOBusinessService;
import com.cynovia.common.business.sso.SSOPasswordResetApi;
import com.cynovia.common.business.sso.SocialLoginBusiness;
import com.cynovia.common.model.login.SSOApiEnvironment;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.common.model.login.SSORegistrationData;
import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.common.model.login.error.SSOErrorWrapper;
import com.cynovia.common.model.login.error.SSOFaultInfoWrapper;
import com.cynovia.common.service.apigee.ApigeeConfig;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsHelper;
import com.cynovia.mgcommon.business.callback.ResultCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SSOLoginNativeActivity extends SSOFormActivity {
    private String loginUrl;
    private String socialName;
    private String email;
    private String name;
    private String lastName;
    private boolean loginOk;
    /**
     * Email, in its URL-encoded form, of the previous failed attempt; null until the first
     * failure, so the first failure always counts.
     */
    private String lastAttemptedEmail;
    private SearchCvpType cvpType;

    FormInputView usernameInput;
    FormInputView passwordInput;
    PhoenixDoubleStateTextViewLoading continueButton;

    private View forgotPasswordText;
    private View createAccountText;
    private View createAccountTextB;

    /**
     * Hold the values actually sent; each stays as typed if encoding throws, because it is
     * assigned the raw text before encoding is tried.
     */
    private String encodedEmail;
    private String encodedPassword;

    private SSOEnvironmentBodyAndParams environmentParams;

    private View registrationButton;

    /**
     * Consecutive failed logins for the same encoded email; compared against the configured
     * maximum to decide when the lock dialog appears.
     */
    int loginAttempts = 0;

    /**
     * The extra keys written here must match the ones onCreateBase reads. cvpTag is stored by
     * ordinal, so reordering SearchCvpType changes which constant the screen sees, and a null
     * cvpTag throws here. The screen is started for result with request code 333; the caller
     * receives RESULT_OK only from completeLogin on the form path.
     */
    public static void start(final Activity from, String socialName, String loginUrl, String clientId, String clientSecret,
                             String email, String name, String lastName, boolean loginOK, SearchCvpType cvpTag) {
        Intent intent = new Intent(from, SSOLoginNativeActivity.class);
        intent.putExtra("loginUrl", loginUrl);
        intent.putExtra("socialName", socialName);
        intent.putExtra("loginClientId", clientId);
        intent.putExtra("loginClientSecret", clientSecret);
        intent.putExtra("email", email);
        intent.putExtra("name", name);
        intent.putExtra("lastName", lastName);
        intent.putExtra("loginOk", loginOK);
        intent.putExtra("cvp_tag",cvpTag.ordinal());
        from.startActivityForResult(intent, 333);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_social_login_native;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        Intent intent = getIntent();
        loginUrl = intent.getStringExtra("loginUrl");
        socialName = intent.getStringExtra("socialName");
        // clientId and clientSecret live in the parent form activity, and attemptLogin, the reset
        // screen and the registration screen read them from there.
        super.clientId = intent.getStringExtra("loginClientId");
        super.clientSecret = intent.getStringExtra("loginClientSecret");
        email = intent.getStringExtra("email");
        name = intent.getStringExtra("name");
        lastName = intent.getStringExtra("lastName");
        loginOk = intent.getBooleanExtra("loginOk", false);
        // A missing extra defaults to ordinal 0, the first SearchCvpType constant; an ordinal
        // outside the enum's range throws on the next line.
        int searchCvpTypeOrdinal = intent.getIntExtra("cvp_tag",0);
        cvpType = SearchCvpType.values()[searchCvpTypeOrdinal];
        // Keep the credentials form out of screenshots and the recent apps preview
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // With loginOk the form views are never looked up, so usernameInput, passwordInput and
        // continueButton stay null. completeLogin then uses the email extra and neither sets a
        // result nor finishes.
        if (loginOk) {
            completeLogin();
        } else {
            titleView.setText(T.ssoSocialAccount.loginSsoTitle);
            usernameInput = (FormInputView) findViewById(R.id.username);
            passwordInput = (FormInputView) findViewById(R.id.password);
            passwordInput.setPasswordMaskingController(passwordInput);
            usernameInput.setColorButtonController(this);
            passwordInput.setColorButtonController(this);
            usernameInput.setFocusListener(this);
            passwordInput.setFocusListener(this);
            continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.continue_btn);
            continueButton.setOnClickListener(this);

            forgotPasswordText = findViewById(R.id.forgot_password_text);
            forgotPasswordText.setOnClickListener(this);

            createAccountText = findViewById(R.id.create_account_text);
            createAccountTextB = findViewById(R.id.create_account_text_b);

            createAccountTextB = findViewById(R.id.create_account_text_b);

            registrationButton = findViewById(R.id.registration_button);
            // Only visibility changes when registration is disabled; the click listener is still
            // attached below.
            if (SessionBusiness.isRegistrationDisabled()) {
                registrationButton.setVisibility(View.GONE);
            }
            registrationButton.setOnClickListener(this);
            // Keeps the soft keyboard closed when the screen opens, until the user focuses a
            // field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


            usernameInput.setHint(T.ssoSocialAccount.loginSsoFormEmail);
            passwordInput.setHint(T.ssoSocialAccount.loginSsoFormPassword);
            ((TextView) findViewById(R.id.forgot_password_text)).setText(T.ssoSocialAccount.loginSsoButtonForgotPassword);
            ((TextView) findViewById(R.id.create_account_text)).setText(T.ssoSocialAccount.loginSsoButtonRegisterB);
            ((TextView) findViewById(R.id.create_account_text_b)).setText(T.ssoSocialAccount.loginSsoButtonRegister);
            String contButItLoginStr = T.ssoSocialAccount.loginSsoButton;
            continueButton.setText(contButItLoginStr);
        }
    }

    @Override
    public final void navigateBack() {
        // Re-masks the password before leaving so it is not left visible.
        passwordInput.setPasswordVisibility(false);
        super.navigateBack();
    }

    @Override
    public void onClick(final View view) {
        // Every click masks the password first, whichever view was tapped.
        passwordInput.setPasswordVisibility(false);
        switch (view.getId()) {
            case R.id.continue_btn:
                attemptLogin();
                break;
            case R.id.forgot_password_text:
                if (cvpType == SearchCvpType.shelldrive) {
                    GAEvent.ShellIdDriveLoginClickOnForgotPassword.send();
                }
                else{
                    GAEvent.ShellIdMiGarageLoginClickOnForgotPassword.send();
                }
                // Prefills the reset screen with whatever is currently typed in the email field;
                // the password is cleared only after the launch.
                SSOResetPasswordActivity.start(this, socialName, loginUrl, clientId, clientSecret, usernameInput.getText());
                clearPassword();
                break;
            case R.id.registration_button:
                if (cvpType == SearchCvpType.shelldrive) {
                    GAEvent.ShellIdDriveLoginClickOnRegisterWithShellId.send();
                }
                else{
                    GAEvent.ShellIdMiGarageLoginClickOnRegisterWithShellId.send();
                }
                openRegistration();
                clearPassword();
                break;
            default:
                break;
        }
    }

    private void clearPassword() {
        passwordInput.setText("");
    }

    /**
     * Without a network only an alert is shown: no loading animation, no request and no change to
     * loginAttempts.
     */
    private void attemptLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            GenericDialogParam dialogParams = new GenericDialogParam();
            dialogParams.setDialogText(T.frnLogIn.alertNoInternet);
            dialogParams.setDialogPositiveButtonText(T.frnLogIn.buttonOk);
            DialogUtils.showGenericDialog(this, dialogParams, null);
        } else {
            // This measurement is closed by stopMeasuring on success or cancelMeasuring on
            // failure, using the same key.
            GoogleAnalyticsHelper.startMeasuring("ShellIdLogin", "Performance");
            continueButton.startLoadingAnimation();

            encodedEmail = usernameInput.getText();
            encodedPassword = passwordInput.getText();
            try {
                encodedEmail = URLEncoder.encode(usernameInput.getText(), "UTF-8");
                encodedPassword = URLEncoder.encode(passwordInput.getText(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //In case can't encode just send the plain password
            }
            final SSOApiEnvironment mSSORegistrationApiEnvironment = new SSOApiEnvironment();
            mSSORegistrationApiEnvironment.setClientSecret(clientSecret);
            mSSORegistrationApiEnvironment.setClientId(clientId);

            // Registration data comes from the launch extras, not from the form fields.
            final SSORegistrationData ssoRegistrationData = new SSORegistrationData(email,name,lastName);
            environmentParams = new SSOEnvironmentBodyAndParams(
                    mSSORegistrationApiEnvironment,
                    ssoRegistrationData,
                    grantType,
                    encodedEmail,
                    encodedPassword,
                    scope,
                    ActivityUtils.getDeviceId(this));

            SSOBusinessService.login(environmentParams, new WebServiceCallback<Object>() {
                @Override
                public void onSuccess(Object response) {
                    continueButton.stopLoadingAnimation();
                    hideKeyboard(getCurrentFocus());
                    // completeLogin reads the raw typed email, not the encoded value that was
                    // sent.
                    completeLogin();
                    GoogleAnalyticsHelper.stopMeasuring("ShellIdLogin", null);
                }

                @Override
                public void onFailure(WebServiceFailure error) {
                    GoogleAnalyticsHelper.cancelMeasuring("ShellIdLogin");
                    super.onFailure(error);

                    // Failed attempts are only counted while the same email is used
                    if (lastAttemptedEmail == null || encodedEmail.equals(lastAttemptedEmail)) {
                        loginAttempts++;
                    } else {
                        loginAttempts = 0;
                    }
                    lastAttemptedEmail = encodedEmail;
                    SSOErrorWrapper errorWrapper = null;
                    if (error != null) {
                        // The response object is cast to SSOErrorWrapper, and its description is
                        // matched against exact literal strings below.
                        errorWrapper = (SSOErrorWrapper) error.getResponseObject();
                    }

                    if (errorWrapper != null) {
                        if (errorWrapper.getErrorDescription().equals("Password change required")) {
                            // Receives the raw typed email and password; clearPassword further
                            // down runs only after these values have been read.
                            SSOChangePasswordActivity.start(SSOLoginNativeActivity.this, usernameInput.getText(), passwordInput.getText(),
                                clientId, clientSecret);
                        } else if (errorWrapper.getErrorDescription().equals("Account not yet activated")) {
                            if (cvpType == SearchCvpType.shelldrive) {
                                GAEvent.ShellIdDriveLoginInvalidEmailNotActivated.send();
                            }
                            else{
                                GAEvent.ShellIdMiGarageLoginInvalidEmailNotActivated.send();
                            }
                            // Dialog action 0 sends a new activation email (see onDialogAction).
                            showDialog(T.ssoSocialAccount.loginSsoAcountNotActivatedTitle,
                                    StringUtils.format(T.ssoSocialAccount.loginSsoAccountNotActivatedMessage,
                                         usernameInput.getText()),
                                    T.ssoSocialAccount.loginSsoAccountNotActivatedCancelButton,
                                    T.ssoSocialAccount.loginSsoAccountNotActivatedSendEmailButton, 0, false);
                            usernameInput.showError();
                        } else if (loginAttempts >= (AppSettings.getConfig().getLoginAttemptsMaxCount() == null ? 5 : AppSettings.getConfig().getLoginAttemptsMaxCount())) {
                            if (cvpType == SearchCvpType.shelldrive) {
                                GAEvent.ShellIdDriveLoginInvalidEmailAccountLocked.send();
                            }
                            else{
                                GAEvent.ShellIdMiGarageLoginInvalidEmailAccountLocked.send();
                            }
                            showDialog(null, T.ssoSocialAccount.loginSsoAccountLockMessage,
                                    null, T.ssoSocialAccount.loginSsoAccountLockResetPassword, 1, false);
                        } else {
                            if (cvpType == SearchCvpType.shelldrive) {
                                GAEvent.ShellIdDriveLoginInvalidEmailPassword.send();
                            }
                            else{
                                GAEvent.ShellIdMiGarageLoginInvalidEmailPassword.send();
                            }
                            // Action -1 matches no case in onDialogAction, so the button only
                            // dismisses the dialog.
                            showDialog(null, T.ssoSocialAccount.loginSsoErrorMessage,
                                    null, T.ssoSocialAccount.loginSsoErrorButton, -1, false);
                            usernameInput.showError();
                            passwordInput.showError();
                        }
                    } else {
                        // A failure with no parsable error body resets the counter instead of
                        // counting toward the lock.
                        loginAttempts = 0;
                        showDialog(T.generalAlerts.titleAlertUnknownError, T.generalAlerts.textAlertUnknownError,
                            T.generalAlerts.alertButtonOk, null, -1, false);
                    }
                    // Runs after every failure branch: stops the spinner, hides the keyboard and
                    // empties the password.
                    continueButton.stopLoadingAnimation();
                    hideKeyboard(getCurrentFocus());
                    clearPassword();
                }
            });
        }
    }

    protected final void completeLogin() {
        // The social name is read again from the intent rather than from the field; a missing
        // extra throws here.
        String lowerCaseSocialName = getIntent().getStringExtra("socialName").toLowerCase();
        GAEvent.RegistrationMiGarageLoginCompletedSocialLoginType.send(lowerCaseSocialName);
        // The logged-in user and the saved login type hold the email as the user typed it in the
        // form, or the email passed in when the screen was opened with loginOk.
        String loggedInEmail = loginOk ? email : usernameInput.getText();
        AppSettings.setLoggedInUser(loggedInEmail);
        // Saving is asynchronous, so the login flag below is set only in the success callback and
        // may land after finish. The flag is true only when the lowercased name equals the single
        // literal compared.
        SocialLoginBusiness.saveLoginType(new SocialLoginType(lowerCaseSocialName, loggedInEmail), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                AppSettings.setShellIdLogin(lowerCaseSocialName.equals("shellid"));
            }
        });

        // Only the form path returns RESULT_OK to the caller and closes the screen.
        if (!loginOk) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The action codes come from the showDialog calls in this class: 0 activation email, 1
     * password reset, 2 restore form after a reset, 3 registration.
     */
    @Override
    final void onDialogAction(final int action) {

        switch (action) {
            case 0:
                continueButton.startLoadingAnimation();

                // This local shadows the field. The request carries only the typed email plus an
                // API key and environment type, not the client credentials.
                final SSOEnvironmentBodyAndParams environmentParams = new SSOEnvironmentBodyAndParams();
                environmentParams.setEmail(usernameInput.getText());
                SSOApiEnvironment apiEnvironment = new SSOApiEnvironment();
                apiEnvironment.setApikey(ApigeeConfig.getApiKey());
                apiEnvironment.setEnvironmentType(environmentType);
                environmentParams.setmSSOApiEnvironment(apiEnvironment);
                SSOActivationEmailApi.sendActivationEmail(environmentParams, new WebServiceCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        continueButton.stopLoadingAnimation();
                        // Opens the confirmation screen for the typed email once the activation
                        // email has been accepted.
                        SSOEmailSentActivity.start(SSOLoginNativeActivity.this, usernameInput.getText());
                    }

                    @Override
                    public void onFailure(WebServiceFailure error) {
                        continueButton.stopLoadingAnimation();
                        super.onFailure(error);
                    }
                });
                break;
            case 1:
                continueButton.startLoadingAnimation();
                // Requests a reset for the currently typed email, built the same way as the
                // activation request.
                SSOEnvironmentBodyAndParams environmentBodyAndParams = new SSOEnvironmentBodyAndParams();
                SSOApiEnvironment apiEnvironment1 = new SSOApiEnvironment();
                environmentBodyAndParams.setEmail(usernameInput.getText());
                apiEnvironment1.setApikey(ApigeeConfig.getApiKey());
                apiEnvironment1.setEnvironmentType(environmentType);
                environmentBodyAndParams.setmSSOApiEnvironment(apiEnvironment1);
                SSOPasswordResetApi.resetPassword(environmentBodyAndParams, new WebServiceCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        continueButton.stopLoadingAnimation();
                        hideKeyboard(getCurrentFocus());
                        // The success dialog uses action 2, which switches the form to expect a
                        // temporary password.
                        showDialog(null, T.ssoSocialAccount.recoverSuccessSsoDialogMessage,
                            null, T.ssoSocialAccount.recoverSuccessSsoDialogButton, 2, false);
                        // After a reset request, success or failure, the lock count starts over.
                        loginAttempts = 0;
                    }

                    @Override
                    public void onFailure(WebServiceFailure error) {
                        continueButton.stopLoadingAnimation();
                        hideKeyboard(getCurrentFocus());
                        loginAttempts = 0;
                        error.getResponseObject();
                        if (error.getResponseObject() != null) {
                            // The failure body is cast to SSOFaultInfoWrapper. "Account not found"
                            // offers registration via action 3; any other fault only marks both
                            // fields as errors.
                            if (((SSOFaultInfoWrapper) error.getResponseObject()).getFault().getFaultString().equals("Account not found")) {
                                showDialog(null, T.ssoSocialAccount.recoverSsoDialogMessage,
                                    T.ssoSocialAccount.recoverSsoDialogButton, T.ssoSocialAccount.loginSsoButtonRegister, 3, false);
                            } else {
                                usernameInput.showError();
                                passwordInput.showError();
                            }
                        }
                        super.onFailure(error);
                    }
                });
                break;
            case 2:
                // A null intent keeps the typed email and only switches the hint and clears the
                // password.
                restoreEmailFromResult(null);
                break;
            case 3:
                openRegistration();
                break;
            default:
                break;
        }
    }

    private void openRegistration() {
        SSORegisterActivity.start(this, socialName, loginUrl, clientId, clientSecret);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results not RESULT_OK, are ignored. Code 222 with
        // RESULT_OK finishes the login without another request.
        switch (requestCode) {
            case 777:
                if (resultCode == Activity.RESULT_OK) {
                    restoreEmailFromResult(data);
                }
                break;
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    completeLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When data is given, the email comes from its "email" extra and the field controllers and
     * listeners are registered again. With null data the current email text is kept. In both cases
     * the password hint changes to the temporary-password text, the password is emptied and the
     * email error is cleared.
     */
    private void restoreEmailFromResult(Intent data) {
        String prefilledEmail = null;
        if (data != null) {
            prefilledEmail = data.getExtras().getString("email");
            passwordInput.setPasswordMaskingController(passwordInput);
            usernameInput.setColorButtonController(this);
            passwordInput.setColorButtonController(this);
            usernameInput.setFocusListener(this);
            passwordInput.setFocusListener(this);
        }
        if (prefilledEmail != null) {
            usernameInput.setText(prefilledEmail);
        }
        passwordInput.setHint(T.ssoSocialAccount.loginSsoFormTemporaryPassword);
        clearPassword();
        usernameInput.hideError();
    }

    /**
     * Removing the listener as well as disabling makes sure no click reaches attemptLogin while
     * either field is empty. Until this first runs, the listener set in onCreateBase keeps the
     * button clickable.
     */
    @Override
    public final void updateContinueButtonState() {
        if (usernameInput.isEmpty() || passwordInput.isEmpty()) {
            continueButton.setEnabled(false);
            continueButton.setOnClickListener(null);
        } else {
            continueButton.setEnabled(true);
            continueButton.setOnClickListener(this);
        }
    }
}
