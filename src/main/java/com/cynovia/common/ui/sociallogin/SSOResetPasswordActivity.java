package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.Strings;
import com.cynovia.common.business.sso.SSOPasswordResetApi;
import com.cynovia.common.model.login.SSOApiEnvironment;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.common.model.login.error.SSOFaultInfoWrapper;
import com.cynovia.common.service.apigee.ApigeeConfig;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Sends a password-reset request for an email address. On success it returns that address to the
 * caller; on an unknown account it offers registration.
 */
public class SSOResetPasswordActivity extends SSOFormActivity
{
	FormInputView usernameField;
	PhoenixDoubleStateTextViewLoading continueButton;

	/**
	 * Starts the password reset screen for a result with the given login configuration
	 */
	public static void start(Activity activity, String socialName, String url, String clientId, String clientSecret, String email)
	{
		Intent intent = new Intent(activity, SSOResetPasswordActivity.class);

		intent.putExtra("loginUrl", url);
		intent.putExtra("loginClientId", clientId);
		intent.putExtra("loginClientSecret", clientSecret);

		intent.putExtra("socialName", socialName);
		intent.putExtra("email", email);
		// Same request code 777 as SSORegisterActivity.start.
		activity.startActivityForResult(intent, 777);
	}

	@Override
	final protected int getLayoutResId()
	{
		return R.layout.activity_sso_reset_password;
	}

	@Override
	final protected void onCreateBase(Bundle savedInstanceState)
	{
		super.onCreateBase(savedInstanceState);
		Intent i = getIntent();
		refreshToken = i.getStringExtra("loginUrl");
		idToken = i.getStringExtra("socialName");
		clientId = i.getStringExtra("loginClientId");
		clientSecret = i.getStringExtra("loginClientSecret");
		userId = i.getStringExtra("email");

		titleView.setText(Strings.ssoSocialAccount.recoverSsoTitle);

		/* Get input fields from layout */
		usernameField = (FormInputView) findViewById(R.id.username);

		continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.continue_btn);
		continueButton.setOnClickListener(this);

		/* Let the input field update the continue button state */
		usernameField.setColorButtonController(this);

		/* Add scroll amount controller */
		usernameField.setFocusListener(this);

		/* Setup hints for Widgets */
		usernameField.setHint(Strings.ssoSocialAccount.recoverSsoFormEmail);
		continueButton.setText(Strings.ssoSocialAccount.recoverSsoButton);
		// The email extra may be missing or empty; the field is prefilled only when it has text.
		if(!StringUtils.isEmpty(userId))
			usernameField.setText(userId);
	}

	/**
	 * Called when the continue button is pressed
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.continue_btn)
		{
			// Full validation is applied here; the button state uses only isValid(true).
			boolean validForm = usernameField.isValid();

			if(validForm)
			{
				/* Send google analytics event */
				GAEvent.ShellIdDriveForgotPasswordEmailSubmittedInForgotPassword.send();

				/* Verify if the device has access to the internet */
				if(!NetworkUtils.isNetworkAvailable())
				{
					GenericDialogParam genericDialogParam = new GenericDialogParam();
					genericDialogParam.setDialogText(Strings.frnLogIn.alertNoInternet);
					genericDialogParam.setDialogPositiveButtonText(Strings.frnLogIn.buttonOk);

					DialogUtils.showDialog(this, genericDialogParam, null);
				}
				else
				{
					continueButton.startLoadingAnimation();
					SSOEnvironmentBodyAndParams params = new SSOEnvironmentBodyAndParams();
					SSOApiEnvironment env = new SSOApiEnvironment();
					params.setEmail(usernameField.getText().toString());
					env.setApikey(ApigeeConfig.getApiKey());
					env.setEnvironmentType(this.environmentType);
					params.setmSSOApiEnvironment(env);
					SSOPasswordResetApi.resetPassword(params, new WebServiceCallback()
					{
						@Override
						public void onSuccess(Object result)
						{
							continueButton.stopLoadingAnimation();
							hideKeyboard(getCurrentFocus());
							// Action code 1 makes onDialogAction return the email with RESULT_OK
							// and close this screen.
							showDialog(null, Strings.ssoSocialAccount.recoverSuccessSsoDialogMessage, null, Strings.ssoSocialAccount.recoverSuccessSsoDialogButton, 1, false);
						}

						@Override
						public void onFailure(WebServiceFailure failure)
						{
							continueButton.stopLoadingAnimation();
							hideKeyboard(getCurrentFocus());
							SSOFaultInfoWrapper merror = (SSOFaultInfoWrapper) failure.getResponseObject();
							// Without a parsed fault object, only the default handling at 427
							// runs.
							if(failure.getResponseObject() != null)
							{
								String faultString = ((SSOFaultInfoWrapper) failure.getResponseObject()).getFault().getFaultString();
								// Exact, case-sensitive match on the server text. Any other fault
								// only marks the field.
								if(faultString.equals("Account not found"))
								{
									// Action code 3 opens registration with the same login
									// configuration this screen was started with.
									showDialog(null, Strings.ssoSocialAccount.recoverSsoDialogMessage, Strings.ssoSocialAccount.recoverSsoDialogButton, Strings.ssoSocialAccount.loginSsoButtonRegister, 3, false);
									usernameField.showError();
								}
								else
								{
									usernameField.showError();
								}
							}
							// The default failure handling runs for every failure, after any
							// dialog or field error shown above.
							super.onFailure(failure);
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
		switch(what)
		{
			/* Email was sent to remote server for password reset */
			case 1:
			{
				Bundle returnBundle = new Bundle();
				// Returns the field's current text, which may differ from the email this screen
				// was started with.
				returnBundle.putString("email", usernameField.getText());
				Intent i = new Intent();
				i.putExtras(returnBundle);
				setResult(RESULT_OK, i);
				finish();
				break;
			}
			case 3:
			{
				// This screen is not finished, so it stays underneath the registration screen.
				SSORegisterActivity.start(this, idToken, refreshToken, clientId, clientSecret);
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
		/* Update Continue button state based on partial validation */
		if(!usernameField.isEmpty() && usernameField.isValid())
		{
			// Unlike the register screen, the address must also pass isValid(true) here, not just
			// be non-empty.
			continueButton.setEnabled(true);
			continueButton.setOnClickListener(this);
		}
		else
		{
			continueButton.setEnabled(false);
			// With the listener removed, taps on the disabled button are ignored.
			continueButton.setOnClickListener(null);
		}
	}
}
