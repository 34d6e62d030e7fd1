/*
 * Native registration form for the SSO sign-in flow: the activity collects first name, last name,
 * email, password and confirmation, validates them when continue is tapped and sends them through
 * SSORegistrationApi.register. Each input reports back through updateContinueButtonState, which
 * keeps the continue button enabled and clickable only while all five fields hold text. On success
 * it opens SSOEmailSentActivity with the email, stores the credentials and closes. On failure it
 * clears both password fields and picks a dialog or field error from the fault string. Dialog
 * buttons come back through onDialogAction, where code 0 closes the screen.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.business.account.SSORegistrationApi;
import com.cynovia.common.model.login.SSOApiEnvironment;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.common.model.login.error.SSOFaultInfoWrapper;
import com.cynovia.common.model.sso.EncryptedCredentials;
import com.cynovia.common.service.apigee.ApigeeConfig;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class SSORegisterActivity extends SSOFormActivity
{
	FormInputView emailField;
	FormInputView passwordField;
	FormInputView passwordConfirmField;
	PhoenixDoubleStateTextViewLoading continueButton;
	private FormInputView firstNameField;
	private FormInputView lastNameField;

	/**
	 * Starts the registration screen for a result with the given login configuration
	 */
	public static void start(Activity activity, String socialName, String url, String clientId, String clientSecret)
	{
		// Passes the login URL, client id, client secret and social name as string extras and
		// launches for a result under request code 777.
		Intent intent = new Intent(activity, SSORegisterActivity.class);

		intent.putExtra("loginUrl", url);
		intent.putExtra("loginClientId", clientId);
		intent.putExtra("loginClientSecret", clientSecret);

		intent.putExtra("socialName", socialName);

		activity.startActivityForResult(intent, 777);
	}

	@Override
	final protected int getLayoutResId()
	{
		return R.layout.activity_social_register_account_native;
	}

	@Override
	final protected void onCreateBase(Bundle savedInstanceState)
	{
		// The parent's onCreateBase runs first; titleView, and environmentType used when sending,
		// are inherited rather than declared here.
		super.onCreateBase(savedInstanceState);

		titleView.setText(Strings.ssoSocialAccount.registerSsoTitle);

		/* Prevent screenshots of the registration form */
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		/* Get input fields from layout */
		firstNameField = (FormInputView) findViewById(R.id.name);
		lastNameField = (FormInputView) findViewById(R.id.last_name);

		emailField = (FormInputView) findViewById(com.google.android.gms.R.id.email);
		passwordField = (FormInputView) findViewById(R.id.password);
		passwordConfirmField = (FormInputView) findViewById(R.id.password_confirm);

		/* Let the input fields update the continue button state */
		firstNameField.setColorButtonController(this);
		lastNameField.setColorButtonController(this);
		emailField.setColorButtonController(this);
		passwordField.setColorButtonController(this);
		passwordField.setColorButtonController(this);
		passwordConfirmField.setColorButtonController(this);

		/* Add scroll amount controller */
		firstNameField.setFocusListener(this);
		lastNameField.setFocusListener(this);
		emailField.setFocusListener(this);
		passwordField.setFocusListener(this);
		passwordField.setFocusListener(this);
		passwordConfirmField.setFocusListener(this);

		// The click listener is attached here unconditionally; after that,
		// updateContinueButtonState attaches or removes it as the fields change.
		continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.continue_btn);
		continueButton.setOnClickListener(this);

		firstNameField.setHint(Strings.ssoSocialAccount.registerSsoFormFirstName);
		lastNameField.setHint(Strings.ssoSocialAccount.registerSsoFormLastName);
		emailField.setHint(Strings.ssoSocialAccount.registerSsoFormEmail);
		passwordField.setHint(Strings.ssoSocialAccount.registerSsoFormPassword);
		passwordConfirmField.setHint(Strings.ssoSocialAccount.registerSsoFormConfirmPassword);
		continueButton.setText(Strings.ssoSocialAccount.registerSsoButton);
	}

	/**
	 * Hides the password before navigating back
	 */
	@Override
	final public void navigateBack()
	{
		/* Hide possibly visible password field */
		passwordField.setPasswordVisibility(false);

		/* Call parent to close */
		super.navigateBack();
	}

	@Override
	public void onClick(View v)
	{
		/* Hide possibly visible password field */
		passwordField.setPasswordVisibility(false);

		// Only the continue button is handled; clicks from any other view just hide the password.
		if(v.getId() == R.id.continue_btn)
		{
			// All four flags start false and each is set only when its branch is reached, so an
			// early email or confirmation failure leaves a flag false and no request is sent.
			// Example: a blocked-domain address with a valid format sets emailValidation to true,
			// but passwordValidation stays false, so only the warning shows.
			boolean emailValidation = false, passwordValidation = false, passwordConfirmValidation = false;
			boolean nameValidation = false;

			/* Validate password confirmation field */
			passwordConfirmField.setValidation(passwordField.getText());

			emailValidation = emailField.isValid();

			/* Internal company email addresses are not allowed to register */
			if(emailField.getText().contains("@brand.example"))
			{
				// The domain check runs before format validation, so a matching address gets the
				// hard-coded warning instead of the wrong-email dialog.
				emailField.showError();
				showDialog(null, this.getString(R.string.shellharcodedwarning), null, Strings.ssoSocialAccount.loginSsoErrorButton, -1, false);
			}
			else if(!emailValidation)
			{
				showDialog(Strings.ssoSocialAccount.registerSsoDialogTitle,
						Strings.ssoSocialAccount.registerSsoWrongEmail,
						null, Strings.ssoSocialAccount.registerSsoRegisterButtonTryAgain, -1, false);
			}
			else
			{
				// A failed password check shows no dialog of its own; it only keeps the final
				// condition false.
				passwordValidation = passwordField.isValid();

				if(!passwordConfirmField.isValid())
				{
					showDialog(Strings.ssoSocialAccount.registerSsoDialogTitle, Strings.ssoSocialAccount.registerSsoWrongPasswordConfirmation, null, Strings.ssoSocialAccount.registerCancelButtonTitle, -1, false);
				}
				else
				{
					nameValidation = this.firstNameField.isValid();
					boolean lastNameValidation = lastNameField.isValid();
					// The confirmation check above already gates this branch, so
					// passwordConfirmValidation here carries the last-name result and the final
					// test needs both names valid.
					passwordConfirmValidation = lastNameValidation;
				}
			}

			if(passwordValidation && emailValidation && passwordConfirmValidation && nameValidation)
			{
				/* Send google analytics event */
				GAEvent.ShellIdDriveValidEmailPassword.send();

				/* Verify if the device has access to the internet */
				if(!NetworkUtils.isNetworkAvailable())
				{
					// Offline, only a no-internet dialog is shown and no request is sent, so the
					// button never enters its loading state.
					GenericDialogParam genericDialogParam = new GenericDialogParam();
					genericDialogParam.setDialogText(Strings.generalAlerts.alertNoInternet);
					genericDialogParam.setDialogPositiveButtonText(Strings.generalAlerts.buttonOk);

					DialogUtils.showDialog(this, genericDialogParam, null);
				}
				else
				{
					// The loading animation started here is stopped in both callbacks.
					continueButton.startLoadingAnimation();
					SSOEnvironmentBodyAndParams params = new SSOEnvironmentBodyAndParams();
					SSOApiEnvironment env = new SSOApiEnvironment();
					// Names are trimmed before sending, while the email and both password values
					// go as typed; the locale is the ISO code of AppSettings.selectedLanguage and
					// the environment pairs the Apigee API key with the inherited environmentType.
					params.setFirstName(firstNameField.getText().trim());
					params.setLastName(lastNameField.getText().trim());
					params.setEmail(emailField.getText());
					params.setPassword(passwordField.getText());
					params.setPasswordConfirmation(passwordConfirmField.getText());
					params.setCamLocale(AppSettings.selectedLanguage.getIsoCode());
					env.setApikey(ApigeeConfig.getApiKey());
					env.setEnvironmentType(this.environmentType);
					params.setmSSOApiEnvironment(env);
					SSORegistrationApi.register(params, new WebServiceCallback()
					{
						@Override
						public void onSuccess(Object result)
						{
							continueButton.stopLoadingAnimation();
							hideKeyboard(getCurrentFocus());
							// show confirmation screen
							SSOEmailSentActivity.start(SSORegisterActivity.this, emailField.getText());
							// The email and password are saved with System.currentTimeMillis as
							// their timestamp before the screen closes.
							AppSettings.saveCredentials(new EncryptedCredentials(emailField.getText(), passwordField.getText(), System.currentTimeMillis()));
							finish();
						}

						@Override
						public void onFailure(WebServiceFailure failure)
						{
							continueButton.stopLoadingAnimation();
							// Both password fields are cleared on every failure, whatever the
							// fault.
							passwordField.setText("");
							passwordConfirmField.setText("");
							// A null response object means there are no fault details, which falls
							// through to the generic unknown-error dialog.
							SSOFaultInfoWrapper SSOFaultInfoWrapper = (SSOFaultInfoWrapper) failure.getResponseObject();
							if(SSOFaultInfoWrapper != null)
							{
								// Fault strings are matched by substring. One containing
								// "duplicate" shows the duplicate-user dialog with action code 0,
								// so its action reaches onDialogAction and closes the screen. One
								// containing "valid email address" only marks the email field.
								// Anything else shows the generic SSO error.
								if(SSOFaultInfoWrapper.getFault().getFaultString().contains("duplicate"))
								{
									// We should display an email error
									emailField.showError();
									showDialog(null, Strings.ssoSocialAccount.registerSsoDuplicateUserDialogMessage, Strings.ssoSocialAccount.registerSsoDuplicateUserDialogTryAgainButton, Strings.ssoSocialAccount.registerSsoDuplicateUserDialogLoginButton, 0, false);
									GAEvent.ShellIdDriveRegistrationEmailAlreadyRegistered.send();
								}
								else if(SSOFaultInfoWrapper.getFault().getFaultString().contains("valid email address"))
								{
									emailField.showError();
								}
								else
								{
									showDialog(null, Strings.ssoSocialAccount.loginSsoErrorMessage, null, Strings.ssoSocialAccount.loginSsoErrorButton, -1, false);
								}
							}
							else
							{
								showDialog(Strings.generalAlerts.titleAlertUnknownError, Strings.generalAlerts.textAlertUnknownError, Strings.generalAlerts.alertButtonOk, null, -1, false);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Implement custom action for dialog buttons
	 *
	 * @param what
	 */
	@Override
	final void onDialogAction(int what)
	{
		// Only code 0 has an action; the other dialogs here pass -1, which matches no case.
		switch(what)
		{
			/* Duplicate user dialog: go back to login */
			case 0:
			{
				finish();
				break;
			}
		}
	}

	/**
	 * Update the state of the Continue button to enabled/disabled based on input field state.
	 * <p/>
	 * Also change the onClick listener to null if disabled, so we can have a default behaviour
	 * regardless of the button state.
	 */
	@Override
	final public void updateContinueButtonState()
	{
		/* Update Continue button state */
		if(!emailField.isEmpty() && !passwordField.isEmpty() && !passwordConfirmField.isEmpty() && !firstNameField.isEmpty() && !lastNameField.isEmpty())
		{
			continueButton.setEnabled(true);
			continueButton.setOnClickListener(this);
		}
		else
		{
			// Example: with four fields filled and the last name empty, this branch disables the
			// button and drops its listener, so taps reach neither onClick nor the validation.
			continueButton.setEnabled(false);
			continueButton.setOnClickListener(null);
		}
	}
}
