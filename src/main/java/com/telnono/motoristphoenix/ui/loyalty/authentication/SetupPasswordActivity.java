/*
 * Takes a new password typed twice, checks it on the device, then sends it to
 * PasswordBusiness.setupPassword along with the card id, the language code and the password held
 * on ZalmevoConfig.solUser. ButterKnife binds the views in onCreateBase before any text is set,
 * and mobilePayments is read from the starting intent so the success path can pick its analytics
 * event. A successful reply either swaps in the first-login congratulations fragment or shows a
 * dialog that closes the screen. A failed reply shows a generic error and clears both fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.PasswordBusiness;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.request.SetupPasswordRequest;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * the SetupPasswordActivity
 */
public class SetupPasswordActivity extends BaseActionBarActivity {	
	@InjectView(R.id.setup_advice_text) protected MGTextView adviceText;
	@InjectView(R.id.setup_password) protected FormInputView passwordEdit;
	@InjectView(R.id.setup_confirm_password) protected FormInputView confirmPasswordEdit;
	@InjectView(R.id.continue_button) protected PhoenixTextViewLoading continueButton;
	/**
	 * Set from the "mobile_payments_key" extra in onCreateBase and read only after a successful
	 * first-login setup, to choose which analytics event is sent.
	 */
	boolean mobilePayments;
	
	/**
	 * Starts the SetupPasswordActivity.
	 * 
	 * @param context The context.
	 * @param mobilePayments Whether the password setup belongs to the mobile payments flow.
	 */
	public static void start(Context context, boolean mobilePayments) {
		Intent intent = new Intent(context, SetupPasswordActivity.class);
		// The key must match the one read in onCreateBase; an intent without it yields false
		// there.
		intent.putExtra("mobile_payments_key", mobilePayments);
		context.startActivity(intent);
	}

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
		// Must come before the setText and setHint calls below, which use the injected fields.
		ButterKnife.inject(this);
        // FLAG_SECURE blocks screenshots of this window and shows it blank on non-secure displays,
        // which keeps the typed passwords from being captured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		mobilePayments = getIntent().getBooleanExtra("mobile_payments_key", false);

		String topTitle = T.solSetupPassword.topTitle;
		String topTitle_bottom = T.solSetupPassword.topSubtitle;
		
		setTitles(topTitle, topTitle_bottom);

		adviceText.setText(T.solSetupPassword.textNewPassword);
		passwordEdit.setHint(T.solSetupPassword.placeholderPasswordNew);
		confirmPasswordEdit.setHint(T.solSetupPassword.placeholderPasswordConfirm);
		continueButton.setText(T.solSetupPassword.buttonContinue);
    }
    
    @Override
    protected final int getLayoutResId() {
		return R.layout.activity_setup_password;
	}

    @Override
    protected final void onResumeBase() {
		super.onResumeBase();
		// Runs on every resume, so the offline header reflects the network state each time the
		// user returns to the screen.
		showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
	}
	
    @Override
	public final void onPauseBase() {
		super.onPauseBase();
		ViewUtils.unregisterView((findViewById(android.R.id.content)));
	}

    @Override
	public final void onStartBase() {
		super.onStartBase();
		ViewUtils.registerView((findViewById(android.R.id.content)));
	}
	
	/**
	 * Click on continue button.
	 */
	@OnClick(R.id.continue_button)
	protected final void onClickContinue() {
		// Hide eye if form was previously used
		passwordEdit.setPasswordVisibility(false);
		// Both values are trimmed, so leading or trailing spaces neither count toward validity nor
		// cause a mismatch: " abc " and "abc" compare equal.
		String passwordText = passwordEdit.getText().toString().trim();
		String confirmPasswordText = confirmPasswordEdit.getText().toString().trim();
		boolean result = true;
		// Validity is checked before the match, so each click shows at most one error dialog; a
		// weak password is reported even when the confirmation also differs.
		if (!PasswordMasker.isValidPassword(passwordText)) {
			showErrorDialog(T.settingsChangePassword.alertPasswordCharacters);
			result = false;
		} else if (!passwordText.equals(confirmPasswordText)) {
			showErrorDialog(T.settingsChangePassword.alertPasswordMismatchNew);
			result = false;
		}

		// Both fields get the same flag, so a mismatch marks the password field invalid too, and a
		// passing click clears earlier error states on both.
		passwordEdit.setFieldValid(result);
		confirmPasswordEdit.setFieldValid(result);
		
        if (result) {

			// The button starts loading and the request is built only when this check passes;
			// otherwise the click ends here.
			if (checkInternetWithDialog(null)) {
                continueButton.startLoadingAnimation();
                // Trimmed the same way as during validation, so the value sent is the one that was
                // checked.
                String newPasswordEtxt = passwordEdit.getText().toString().trim();

                SetupPasswordRequest solSetupPasswordRequest = new SetupPasswordRequest();
                solSetupPasswordRequest.setCardId(ZalmevoConfig.solUser.getCardId());
                solSetupPasswordRequest.setLanguageCode(ZalmevoConfig.language.getLanguageCode());
				// The current password comes from ZalmevoConfig.solUser, not from this form; only
				// the new password comes from what the user typed.
				solSetupPasswordRequest.setPassword(ZalmevoConfig.solUser.getPassword());

                solSetupPasswordRequest.setNewPassword(newPasswordEtxt);
                PasswordBusiness.setupPassword(solSetupPasswordRequest, new WebServiceCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Stopped before either branch, so the button is idle both under the
                        // congratulations fragment and behind the dialog.
                        continueButton.stopLoadingAnimation();
                        // On first login show the congratulations screen
                        if (ZalmevoConfig.solUser.isFirstLogin()) {
                            GAEvent event = GAEvent.RegistrationLoyaltyRegistrationCompleted;
                            // With mobilePayments set, the switch on the default event takes its
                            // first case and sends the MPP variant instead; otherwise the plain
                            // event is sent, so exactly one event goes out either way.
                            if (mobilePayments){
                                switch(event){
                                    case RegistrationLoyaltyRegistrationCompleted:
                                        event = GAEvent.RegistrationLoyaltyRegistrationCompletedMPP;
                                        event.send();
                                        break;
                                    default:
                                        event.send();
                                }
                            } else {
                                event.send();
                            }

                            // Hides the keyboard before the congratulations fragment is placed
                            // into congratulations_fragment_container over the form.
                            hideKeyboard(titleView);
                            FirstLoginCongratulationsFragment congratulationsFragment = new FirstLoginCongratulationsFragment();
                            getFragmentManager().beginTransaction().replace(R.id.congratulations_fragment_container,
                                    congratulationsFragment).commit();
                        } else {
                            GenericDialogParam params = new GenericDialogParam();
                            params.setDialogTitle(T.solSetupPassword.notificationTitleSetupPassword);
                            params.setDialogText(T.solSetupPassword.notificationTextSetupPassword);
                            params.setDialogPositiveButtonText(T.solSetupPassword.buttonContinue);
                            // The activity stays open until the user presses the dialog's positive
                            // button, which is the only place finish() is called.
                            DialogUtils.showDialog(SetupPasswordActivity.this, params, new DialogListener() {
                                @Override
                                public void onPositiveClick() {
                                    finish();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(WebServiceFailure exception) {
                        Integer responseStatus = ((SmartOnlineErrorResponse) exception.getResponseObject()).getResponseStatus();

                        // Every failure shows this same generic alert, whatever status the
                        // response carries.
                        GenericDialogParam params = new GenericDialogParam();
                        params.setDialogText(T.solSetupPassword.textAlertGenericError);
                        params.setDialogPositiveButtonText(T.solSetupPassword.buttonOk);
                        DialogUtils.showDialog(SetupPasswordActivity.this, params, null);

                        // finally hide loading animation and clear edit texts.
                        continueButton.stopLoadingAnimation();
                        // Clearing both fields makes the user type and confirm the password again
                        // before retrying.
                        passwordEdit.setText("");
                        confirmPasswordEdit.setText("");
                    }
                });
            }
		}
	}
	
	/**
	 * Uses the OK label from T.settingsChangePassword, the same string set the validation messages
	 * passed in come from.
	 */
	private void showErrorDialog(String errorMessage){
		GenericDialogParam params = new GenericDialogParam();
		params.setDialogText(errorMessage);
		params.setDialogPositiveButtonText(T.settingsChangePassword.buttonOk);
		DialogUtils.showDialog(SetupPasswordActivity.this, params, null);
	}	

	@Override
	protected final void onStopBase() {
		super.onStopBase();
		// Runs each time the screen stops, so on return the keyboard is down and the password is
		// masked again.
		hideKeyboard(titleView);
		passwordEdit.setPasswordVisibility(false);
	}
	

}
