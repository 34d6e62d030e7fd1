/*
 * Runs the wallet sign-up as a series of pages in a non-swipeable pager, one page per registration
 * step, while a shared MpUserModel singleton collects what each page enters. The Continue button
 * calls submitCurrentStep, which validates the page, stores its data and then moves the pager
 * forward in one of three ways: directly, after the keyboard is hidden (password), or after an
 * asynchronous email check that reports back through onStepAdvanced or handleWalletError.
 * PageChangeListener keeps currentStep, the subtitle, the progress bar and the button in step with
 * the pager. The security question step hands off to MpSecurityAnswerActivity, and the flow
 * resumes in onActivityResult.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpProgressBar;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.adapter.StepPagerAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.PasswordStep;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageListener;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.StepPageView;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.EmailRegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.SecurityQuestionHandler;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.IllegalFormatException;

/**
 * Activity that walks the user through the wallet sign-up steps.
 */
public class MpRegistrationStepsActivity extends MpBaseLogedOutActionBarActivity implements EmailRegistrationPage.EmailRegistrationPageListener, RegistrationPageListener {

	MpButton continueButton;
	private NonSwipeableViewPager stepPager;
	private MGTextView titleText;
	private MGTextView subtitleText;
	MpProgressBar progressBar;
	private StepPagerAdapter stepAdapter;
	/**
	 * Step shown by the pager. It is set to the first default step on create and replaced only at
	 * the end of onPageSelected, so inside that method it still holds the step being left.
	 */
	private RegistrationStepFactory.RegistrationStep currentStep;

	/**
	 * Process-wide model shared by all pages, which write into it through storeData and
	 * commitData. It is cleared when the user switches to login after an already-registered error.
	 */
	private MpUserModel userModel = MpUserModel.getInstance();

	/**
	 * Start the Registration activity
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MpRegistrationStepsActivity.class);
		activity.startActivityForResult(intent, 201);
	}

	@Override
	public void onPreCreate() {
		// Enable content transitions
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		}
	}

	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		View backButton = findViewById(R.id.backButton);
		continueButton = (MpButton) findViewById(R.id.mp_registration_button);
		stepPager = (NonSwipeableViewPager) findViewById(R.id.mp_registration_view_pager);
		titleText = (MGTextView) findViewById(R.id.screen_title);
		subtitleText = (MGTextView) findViewById(R.id.screen_sub_title);
		progressBar = (MpProgressBar) findViewById(R.id.mp_registration_progress_steps);

		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCurrentStep();
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		stepAdapter = new StepPagerAdapter(this);

		// The listener is attached before the adapter. An offscreen limit of 1 keeps only the
		// neighbouring page on each side alive besides the current one.
		stepPager.addOnPageChangeListener(new PageChangeListener());
		stepPager.setAdapter(stepAdapter);
		stepPager.setOffscreenPageLimit(1);

		findViewById(R.id.mp_registration_action_bar).setBackgroundColor(this.getResources().getColor(R.color.white));
		titleText.setText( T.paymentsRegister.topTitle );
		subtitleText.setVisibility(View.VISIBLE);

		// Fills the subtitle for position 0 before any page change has happened.
		updateSubtitle(0);

        // The progress bar is sized from the adapter's page count and later stepped by pager
        // position.
        progressBar.setStepCount(stepAdapter.getCount());

		// This must match page 0 of the adapter, because onPageSelected maps every position
		// through this same default step list.
		currentStep = RegistrationStepFactory.getDefaultSteps().get(0);

        // Update the progress bar after a short delay
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run () {
                progressBar.setStep(0);
            }
        }, 300L);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mp_registration_steps;
	}

	@Override
	protected void onStartBase() {
		super.onStartBase();
		showNoInternetHeaderIfNoNetwork(findViewById(R.id.mp_registration_content));
	}

	@Override
	public void onResumeBase() {
		super.onResumeBase();
		// Recomputes the button state on every resume. When canProceed is false, null is passed in
		// place of the current step.
		updateNextButton(canProceed() ? currentStep : null);
		ViewUtils.registerView(findViewById(R.id.mp_registration_content));
	}

	@Override
	public void onPauseBase() {
		super.onPauseBase();

        updateNextButton(canProceed() ? currentStep : null);
        // Leaving the activity while on the security question page resets its handler, the same
        // reset that runs when that page is selected.
        if (currentStep == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
            SecurityQuestionHandler securityQuestionHandler = (SecurityQuestionHandler) stepAdapter.getPage(currentStep).getController();
            securityQuestionHandler.reset();
        }
		ViewUtils.unregisterView(findViewById(R.id.mp_registration_content));
	}

	/**
	 * Click handler for Continue; each early return leaves the pager where it is.
	 */
	public void submitCurrentStep() {
		final RegistrationPage page = stepAdapter.getPage(currentStep);

		// Passes true here, whereas the button-state checks in updateNextButton pass false.
		if (!page.isValid(true)) {
			return;
		}

		// The email and password steps can only be submitted with a network connection
		if (!canProceed()) {
			return;
		}

		// Acts only when a later page exists. On the last page, e.g. index 5 of 6 pages, 5 < 5
		// fails and nothing is stored or advanced.
		if (stepPager.getCurrentItem() < stepAdapter.getCount() - 1) {
			// Data is stored before analytics or navigation, so the model already holds the entry
			// even if the email check later fails.
			page.getController().storeData(userModel);

            switch(currentStep) {
                case FIRST_NAME:
                    GAEvent.RegistrationSubmitFirstName.send();
                    break;
                case LAST_NAME:
                    GAEvent.RegistrationSubmitLastName.send();
                    break;
                case EMAIL:
                    GAEvent.RegistrationSubmitEmail.send();
                    break;
                default:
                    break;
            }

			if (currentStep == RegistrationStepFactory.RegistrationStep.PASSWORD) {
				// Hide the keyboard before sliding onto the next screen

				// Disable the next button while moving on
				continueButton.setEnabled(false);
				// The cast assumes the page for PASSWORD is a PasswordStep; the keyboard is hidden
				// from its input's window token.
				PasswordStep passwordPage = (PasswordStep) page;
				final View passwordView = passwordPage.getPasswordInput();

				// Continue once the keyboard is hidden
				ResultReceiver receiver = new ResultReceiver(new Handler()) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						advancePage();
					}
				};

				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				boolean isKeyboardDismissing = false;
				if (inputManager != null) {
					// A false result means the system will not call the receiver, so it is sent
					// manually below instead.
					isKeyboardDismissing = inputManager.hideSoftInputFromWindow(passwordView.getWindowToken(), 0, receiver);
				}

				if (!isKeyboardDismissing) {
					// The keyboard was already hidden
					receiver.send(0, null);
				}
			} else if (currentStep == RegistrationStepFactory.RegistrationStep.EMAIL) {
				// Check the email before moving on, showing the loading state on the button
				continueButton.showLoading();
				// This activity is passed as the listener; its onStepAdvanced and
				// handleWalletError callbacks both hide the loading state shown above.
				EmailRegistrationPage emailRegistrationPage = (EmailRegistrationPage) page.getController();
				emailRegistrationPage.checkEmail(this);
			} else {
				advancePage();
			}
		}
	}

	/**
	 * Animated move by one page; onPageSelected then updates currentStep and the rest of the
	 * screen.
	 */
	private void advancePage() {
		stepPager.setCurrentItem(stepPager.getCurrentItem() + 1, true);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void goBack() {
		// Save partial data for the current page
		stepAdapter.getPage(currentStep).getController().storeData(userModel);
		// On page 0 the activity finishes; otherwise it moves one page back, e.g. from index 3 to
		// 2.
		if (stepPager.getCurrentItem() > 0) {
            int currentScreen = stepPager.getCurrentItem() - 1;
			stepPager.setCurrentItem(currentScreen, true);
		} else {
			finish();
		}
	}

	/**
	 * The subtitle template receives the one-based position and the page count, e.g. position 2 of
	 * 6 pages gives the arguments 3 and 6.
	 */
	private void updateSubtitle(int currentPosition) {
		String subtitle = null;
		try {
			subtitle = String.format(T.paymentsRegister.topSubtitle, (currentPosition + 1), stepAdapter.getCount());
		} catch (IllegalFormatException e) {
			subtitle = T.paymentsRegister.topSubtitle;
		} finally {
			subtitleText.setText(subtitle);
		}
	}

	/**
	 * Always re-enables the button, which undoes the disable applied during the password
	 * transition, and takes its active look from a non-strict validity check. A null page gives an
	 * inactive button.
	 */
	private void updateNextButton(RegistrationStepFactory.RegistrationStep step) {
		RegistrationPage page = stepAdapter.getPage(step);
		continueButton.setEnabled(true);

		if (page != null) {
			// Enable or disable the "Continue" button depending on whether the page's data is valid
			continueButton.setActive(page.isValid(false));
		} else {
			continueButton.setActive(false);
		}
	}

	@Override
	public void onStepSaved(RegistrationPage page) {
		// commitData runs for any page that reports a save, but the button is refreshed only when
		// that page is the one shown.
		page.getController().commitData(userModel);
		if (page.getStep() == currentStep) {
			// Update the button to match the page's state
			updateNextButton(page.getStep());
		}
	}

	@Override
	public void onStepValidityChanged(RegistrationPage page, boolean stepIsValid) {
		// Pages other than the current one are ignored. The button is active only if the page is
		// valid and canProceed holds, so an email or password page stays inactive offline.
		if (page.getStep() == currentStep) {
			// Make sure the button state matches the page's state
			continueButton.setActive(stepIsValid && canProceed());
		}
	}

	@Override
	public void showError(String message) {
		// The single OK button closes the whole registration flow.
		showDialog(message,
				null,
				T.generalAlerts.buttonOk,
				null, new DialogListener() {
					@Override
					public void onPositiveClick() {
						finish();
					}
				});
	}

	@Override
	public void openSecurityAnswer(QuestionAnswer question, View transitionView) {
		// Opens the answer screen for a result under request code 101, which onActivityResult
		// handles.
		MpSecurityAnswerActivity.start(this, question, transitionView);
	}

	@Override
	public void onStepAdvanced() {
		// Advance to the next page, clearing the "Continue" button loading animation
		continueButton.hideLoading();
		advancePage();
	}

	@Override
	public void handleWalletError(int errorId) {
		// Clear the "Continue" button loading animation
		continueButton.hideLoading();

		switch (errorId) {
			case WalletError.ERR_ALREADY_REGISTERED: {
				// For an already-registered account the dialog offers Login, which opens
				// authentication with the entered email, clears the shared model and closes this
				// flow. The listener defines only this positive action.
				WalletErrorMapper.WalletError mappedError = WalletErrorMapper.getError(errorId);
				showDialog(mappedError.message, mappedError.title, T.paymentsRegister.buttonLogin, T.paymentsRegister.buttonTryAgain, new DialogListener() {
					@Override
					public void onPositiveClick() {
						MpAuthenticationActivity.start(MpRegistrationStepsActivity.this, userModel.getEmail());
						MpUserModel.clearInstance();
						finish();
					}
				});
				break;
			}
			default: {
				// Every other error code shows a generic dialog with no listener.
				DialogUtils.showDialog(this, WalletErrorMapper.getGenericError(), null);
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is the request code used by MpSecurityAnswerActivity.start and startForEdit. A
		// cancelled result leaves the model and the page unchanged.
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				// Retrieve the new answer and store it on the model
				MpUserModelQuestionAnswer questionAnswer = (MpUserModelQuestionAnswer) data.getSerializableExtra("extra_question_id");
				userModel.setSecurityAnswer(questionAnswer);
				// After storing, the flow continues to the review screen instead of advancing the
				// pager.
				stepAdapter.getPage(currentStep).getController().storeData(userModel);
				MpRegistrationReviewActivity.start(this);
			}
		} else {
			// Other request codes go to the base class and then to the shared result handler.
			super.onActivityResult(requestCode, resultCode, data);
			ActivityResultHandler.handleResult(this, requestCode, resultCode);
		}

	}

	/**
	 * Title and negative button are optional and omitted when null; the message and positive label
	 * are always set.
	 */
	private void showDialog(String message, String title, String positiveButtonLabel, String negativeButtonLabel, DialogListener callback) {
		GenericDialogParam dialog = new GenericDialogParam();
		if (title != null) {
			dialog.setDialogTitle(title);
		}

		dialog.setDialogText(message);
		dialog.setDialogPositiveButtonText(positiveButtonLabel);

		if (negativeButtonLabel != null) {
			dialog.setDialogNegativeButtonText(negativeButtonLabel);
		}

		DialogUtils.showDialog(this, dialog, callback);
	}

	/**
	 * Check if the next tap on the "Continue" button will have an effect.
	 * The user will only be able to move forward if he has internet or if the current page
	 * is neither the email nor the password step.
	 */
	private boolean canProceed() {
		return (currentStep != RegistrationStepFactory.RegistrationStep.EMAIL && currentStep != RegistrationStepFactory.RegistrationStep.PASSWORD) || NetworkUtils.isNetworkAvailable();
	}

	/**
	 * Keeps the screen state in step with the pager; only onPageSelected does any work.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			updateSubtitle(position);
			// Maps the pager position to a step through the same default list used on create.
			RegistrationStepFactory.RegistrationStep nextStep = RegistrationStepFactory.getDefaultSteps().get(position);

            progressBar.setStep(position);
			// Set the correct opacity to the button depending on the state of the page
			updateNextButton(nextStep);

			// On entering the security question page, the page is told it is shown, its handler is
			// reset and the button slides out.
			if (nextStep == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
				// Prepare the security question page
				StepPageView page = (StepPageView) stepAdapter.getPage(nextStep);
				if (page != null) {
					page.onShown();
					SecurityQuestionHandler securityQuestionHandler = (SecurityQuestionHandler) page.getController();
					securityQuestionHandler.reset();
				}

				// Translate the "Continue" button out of the screen since on this page we hide it
				Animation slideDown = AnimationUtils.loadAnimation(MpRegistrationStepsActivity.this, R.anim.slide_out_bottom);
				continueButton.startAnimation(slideDown);
				// Visibility changes only after the animation's duration, so the button stays
				// visible while sliding and then stops taking layout space.
				continueButton.postDelayed( new Runnable()
				{
					@Override
					public void run ()
					{
						continueButton.setVisibility(View.GONE);
					}
				}, slideDown.getDuration() );
			} else if (currentStep == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
				// Coming back from the security question page, slide the "Continue" button back in
				continueButton.setVisibility(View.INVISIBLE);
				// The button stays INVISIBLE, keeping its space, until the slide-in ends and it
				// becomes VISIBLE. Here currentStep still names the page being left.
				Animation slideIn = AnimationUtils.loadAnimation(MpRegistrationStepsActivity.this, R.anim.slide_in_bottom);
				continueButton.startAnimation(slideIn);
				continueButton.postDelayed( new Runnable()
				{
					@Override
					public void run ()
					{
						continueButton.setVisibility(View.VISIBLE);
					}
				}, slideIn.getDuration() );

				// Show the keyboard for the password field on the previous page
				EditText passwordField = ((PasswordStep)stepAdapter.getPage(RegistrationStepFactory.RegistrationStep.PASSWORD)).getPasswordInput().getEditText();
				// The cast assumes the PASSWORD page is a PasswordStep; returning from the
				// security question page reopens the keyboard on its field.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.showSoftInput(passwordField, 0);
				}
			}


			// Updated last so that the branches above can compare against the step being left.
			currentStep = nextStep;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}
}
