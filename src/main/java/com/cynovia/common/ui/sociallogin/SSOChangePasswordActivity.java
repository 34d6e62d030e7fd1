/*
 * Lets a user set a new account password, with or without typing the current one, and then signs
 * in with the new password. The screen reads the email, password and client credentials from the
 * intent extras that start writes. A non-empty password hides the old-password field and is sent
 * as the temporary password. Continue validates the two new-password fields, checks connectivity
 * and calls the change-password service; on success it logs in with the new password right away.
 * Only when that login succeeds does the confirmation dialog let the user return RESULT_OK to the
 * caller, and either failure shows an error dialog and clears the new-password fields.
 */
package com.cynovia.common.ui.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.T;
import com.cynovia.common.business.sso.SSOBusinessService;
import com.cynovia.common.business.sso.SSOChangePasswordService;
import com.cynovia.common.model.login.SSOApiEnvironment;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.common.model.login.error.SSOFaultInfoWrapper;
import com.cynovia.common.service.apigee.ApigeeConfig;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SSOChangePasswordActivity extends SSOFormActivity {
	FormInputView oldPasswordInput, newPasswordInput, passwordConfirmInput;
	PhoenixDoubleStateTextViewLoading continueButton;
	/**
	 * email may arrive URL-encoded and is decoded on each use by getDecodedEmail; oldPassword must
	 * be non-null, because onCreateBase calls isEmpty on it.
	 */
	private String email, oldPassword;
	
	public static void start(Activity activity, String email, String password, String clientId, String clientSecret) {
		final Intent intent = new Intent(activity, SSOChangePasswordActivity.class);
		intent.putExtra("loginEmail", email);
		intent.putExtra("loginPassword", password);
		intent.putExtra("loginClientId", clientId);
		intent.putExtra("loginClientSecret", clientSecret);
		// Request code 222 identifies this screen in the caller's onActivityResult; RESULT_OK is
		// set only after both the password change and the follow-up login succeed.
		activity.startActivityForResult(intent, 222);
	}
	
	@Override
	protected final int getLayoutResId() { return R.layout.activity_sso_change_password; }
	
	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		final Intent intent = getIntent();
		email = intent.getStringExtra("loginEmail");
		oldPassword = intent.getStringExtra("loginPassword");
		clientId = intent.getStringExtra("loginClientId");
		clientSecret = intent.getStringExtra("loginClientSecret");

        // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the
        // recent-apps view, since this screen holds password fields.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
		
		titleView.setText(T.ssoSocialAccount.changeSsoTitle);
		oldPasswordInput = (FormInputView) findViewById(R.id.old_password);
		newPasswordInput = (FormInputView) findViewById(R.id.password);
		passwordConfirmInput = (FormInputView) findViewById(R.id.password_confirm);
		continueButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.continue_btn);
		continueButton.setOnClickListener(this);

		oldPasswordInput.setColorButtonController(this);
		newPasswordInput.setColorButtonController(this);
		passwordConfirmInput.setColorButtonController(this);
		
		oldPasswordInput.setFocusListener(this);
		newPasswordInput.setFocusListener(this);
		passwordConfirmInput.setFocusListener(this);
		
		// A non-empty password means the caller already has the current password, so the user is
		// not asked for it; an empty one leaves the field visible and sends the settings-change
		// event instead.
		if (!oldPassword.isEmpty()) {
			GAEvent.ShellIdDriveLoginEmailResetPasswordSuccessScreenShown.send();
			oldPasswordInput.setVisibility(View.GONE);
		} else {
			GAEvent.ShellIdZalmevoSettingsChangeShellIdPassword.send();
		}
		
		// The field is filled even when hidden, so it still holds the password passed in through
		// start.
		oldPasswordInput.setText(oldPassword);
		oldPasswordInput.setHint(T.ssoSocialAccount.changeSsoFormOldPassword);
		newPasswordInput.setHint(T.ssoSocialAccount.changeSsoFormNewPassword);
		passwordConfirmInput.setHint(T.ssoSocialAccount.changeSsoFormNewPasswordConfirmation);
		continueButton.setText(T.ssoSocialAccount.changeSsoButton);
		
	}
	
	@Override
	public final void navigateBack() {
		// Masks all three password fields before leaving the screen.
		newPasswordInput.showPassword(false);
		oldPasswordInput.showPassword(false);
		passwordConfirmInput.showPassword(false);
		super.navigateBack();
	}
	
	@Override
	public void onClick(View view) {
		final int viewId = view.getId();
		// Every click re-masks the passwords first, including clicks that then fail validation.
		newPasswordInput.showPassword(false);
		oldPasswordInput.showPassword(false);
		passwordConfirmInput.showPassword(false);
		if (viewId == R.id.continue_btn) {
			// The confirmation field is checked against the current new-password text, so a
			// mismatch makes isTwo false; both isValid calls run before the && test, so neither is
			// skipped when the first fails.
			passwordConfirmInput.setValidation(newPasswordInput.getText());
			boolean isOne = newPasswordInput.isValid();
			boolean isTwo = passwordConfirmInput.isValid();
			if (isOne && isTwo) {
				
				// When offline, a notice is shown and no request is made; the button is not put
				// into its loading state.
				if (!NetworkUtils.isConnected()) {
					GenericDialogParam dialogParam = new GenericDialogParam();
					dialogParam.setDialogText(T.frnLogIn.alertNoInternet);
					dialogParam.setDialogPositiveButtonText(T.frnLogIn.buttonOk);
					DialogUtils.show(this, dialogParam, null);
					return;
				}
				
				continueButton.startLoadingAnimation();

				final SSOEnvironmentBodyAndParams params = new SSOEnvironmentBodyAndParams();
				final SSOApiEnvironment apiEnvironment = new SSOApiEnvironment();

				params.setEmail(getDecodedEmail());
				// The typed old password is used only when none came from the intent; otherwise
				// the passed password is sent, whatever the hidden field holds.
				params.setOldTemporaryPassword(oldPassword.isEmpty() ? oldPasswordInput.getText() : oldPassword);
				params.setPassword(newPasswordInput.getText());
				params.setPasswordConfirmation(passwordConfirmInput.getText());

				apiEnvironment.setApikey(ApigeeConfig.getApiKey());
				apiEnvironment.setEnvironmentType(environmentType);
				apiEnvironment.setClientId(clientId);
				apiEnvironment.setClientSecret(clientSecret);
				params.setmSSOApiEnvironment(apiEnvironment);
				SSOChangePasswordService.changePassword(params, new WebServiceCallback((byte) 0) {
					@Override
					public void onSuccess(Object response) {
						GAEvent.ShellIdZalmevoSettingsChangeShellIdPasswordSuccess.send();
						hideKeyboard(getCurrentFocus());
						
						// Loading is started again so the spinner keeps running through the second
						// request; each inner callback stops it.
						continueButton.startLoadingAnimation();
						SSOApiEnvironment apiEnvironment = new SSOApiEnvironment();
						apiEnvironment.setClientSecret(clientSecret);
						apiEnvironment.setClientId(clientId);

						// Login sends the new password URL-encoded, for example "a b&c" becomes
						// "a+b%26c"; if encoding throws, the raw confirmation text is sent, which
						// validation already matched to the new password.
						String temporaryPassword = passwordConfirmInput.getText();
						String email = getDecodedEmail();
						try {
							temporaryPassword = URLEncoder.encode(newPasswordInput.getText(), "UTF-8");
						} catch (UnsupportedEncodingException e) {
						}

						// Login uses the SSOFormActivity defaults, grantType "password" and scope
						// "openid+profile", and this environment object gets only the client id
						// and secret.
						SSOEnvironmentBodyAndParams paramsModel = new SSOEnvironmentBodyAndParams(apiEnvironment, null, grantType, email, temporaryPassword, scope, ActivityUtils.getClientInfo(SSOChangePasswordActivity.this));

						SSOBusinessService.login(paramsModel, new WebServiceCallback((byte) 0) {
							@Override
							public void onSuccess(Object response) {
								continueButton.stopLoadingAnimation();
								hideKeyboard(getCurrentFocus());
								
								// Action type 1 puts the button text on the dialog's positive
								// button, whose click reaches onDialogAction(1) and closes the
								// screen with RESULT_OK.
								showDialog(null, T.ssoSocialAccount.changeSsoDialogCorrectMessage, null, T.ssoSocialAccount.changeSsoDialogCorrectButton, 1, false);
							}
							@Override
							public void onFailure(WebServiceFailure error) {
								super.onFailure(error);
								// Action type -1 falls to the default branch of onDialogAction, so
								// pressing the dialog's button leaves the user on this screen.
								showDialog(T.generalAlerts.titleAlertUnknownError, T.generalAlerts.textAlertUnknownError,
								T.generalAlerts.alertButtonOk, null, -1, false);

								continueButton.stopLoadingAnimation();
								hideKeyboard(getCurrentFocus());
								// Puts the intent's old password back and clears both new-password
								// fields, returning the form to its starting state.
								oldPasswordInput.setText(oldPassword);
								newPasswordInput.setText("");
								passwordConfirmInput.setText("");
							}
						});
					}

					@Override
					public void onFailure(WebServiceFailure error) {
						super.onFailure(error);
						// The old-password field is marked in error, and the same change dialog is
						// shown whatever the failure was.
						GAEvent.ShellIdZalmevoSettingsChangeShellIdPasswordRejectedByFAAS.send();
						oldPasswordInput.showError();
						continueButton.stopLoadingAnimation();
						hideKeyboard(getCurrentFocus());
						SSOFaultInfoWrapper errorResponse = null;
						if (error!= null) {
							errorResponse = (SSOFaultInfoWrapper) error.getResponseObject();
						}
						showDialog(T.ssoSocialAccount.changeSsoDialogTitle, T.ssoSocialAccount.changeSsoDialogMessage,
								T.ssoSocialAccount.changeSsoDialogButton, null, -1, false);
						
						oldPasswordInput.setText(oldPassword);
						newPasswordInput.setText("");
						passwordConfirmInput.setText("");
					}
				});
			}
		}
	}
	
	final String getDecodedEmail() {
		String email = this.email;
		try {
			email = URLDecoder.decode(email, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
		}
		return email;
	}
	
	@Override
	final void onDialogAction(int actionType) {
		// Only action 1, from the success dialog's positive button, finishes the screen; -1 and
		// any other value do nothing.
		switch (actionType) {
			case 1 :
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public final void updateContinueButtonState() {
		// The non-short-circuit | calls isEmpty on all three fields; any empty field disables the
		// button and also removes its click listener, and the listener is attached again once all
		// three have text.
		if (oldPasswordInput.isEmpty() |
		  newPasswordInput.isEmpty() |
		   passwordConfirmInput.isEmpty()) {

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(null);
		} else {
			continueButton.setEnabled(true);
			continueButton.setOnClickListener(this);
		}
	}
}
