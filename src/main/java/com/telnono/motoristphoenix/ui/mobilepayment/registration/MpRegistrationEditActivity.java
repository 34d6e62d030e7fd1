/*
 * Shows one registration step for editing and returns RESULT_OK to the caller once the edit is
 * stored in the shared MpUserModel singleton. The step comes from the launching intent.
 * RegistrationPageFactory builds the page, and the page's controller loads from and stores into
 * that model. The page reports its validity back through onStepValidityChanged, which drives the
 * submit button. Most steps finish as soon as submit validates and stores them, but the email step
 * waits on an asynchronous checkEmail call. The security-question step has no submit button and
 * finishes when a chosen answer comes back from MpSecurityAnswerActivity.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpAuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.EmailRegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageListener;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageFactory;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpRegistrationEditActivity extends BaseActionBarActivity implements EmailRegistrationPage.EmailRegistrationPageListener, RegistrationPageListener {

  private RelativeLayout pageContainer;
  private MGTextView titleView;
  /**
   * Page built for the step in onCreateBase; onResumeBase, the connectivity callbacks and submit
   * all dereference it, so they rely on onCreateBase having run first.
   */
  private RegistrationPage currentPage;
  private MpButton submitButton;
  /**
   * Shared user model that the page both loads its starting values from and stores edited values
   * into.
   */
  private MpUserModel userModel;
  private RegistrationStepFactory.RegistrationStep step;

  //Activity launch (request code 100: edit a registration step)
  public static void start(Activity activity, RegistrationStepFactory.RegistrationStep item) {
    // The step travels as a Serializable extra under extra_step, which onPreCreate and
    // onCreateBase both read back; request code 100 is what the review screen matches in its
    // onActivityResult.
    Intent i = new Intent(activity, MpRegistrationEditActivity.class);
    i.putExtra("extra_step", item);
    activity.startActivityForResult(i, 100);
  }

  @Override
  protected final void onPreCreate() {
    step = (RegistrationStepFactory.RegistrationStep) getIntent().getSerializableExtra("extra_step");
    // Password and security-question screens get FLAG_SECURE, which keeps their contents out of
    // screenshots and screen recordings.
    if (step == RegistrationStepFactory.RegistrationStep.PASSWORD || step == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  @Override
  protected final void onCreateBase(Bundle savedInstanceState) {
    super.onCreateBase(savedInstanceState);
    submitButton = (MpButton) findViewById(R.id.mp_registration_button);
    pageContainer = (RelativeLayout) findViewById(R.id.mp_registration_page_container);
    titleView = (MGTextView) findViewById(R.id.screen_title);

    findViewById(R.id.mp_registration_button).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            submit();
          }
        }
    );

    //Current user
    userModel = MpUserModel.getInstance();

    RegistrationStepFactory.RegistrationStep step = (RegistrationStepFactory.RegistrationStep) getIntent().getSerializableExtra("extra_step");
    // Title text is chosen per step; ZIP_CODE and TELEPHONE use fixed English strings rather than
    // entries from T.
    String title = null;
    switch (step) {
      case EMAIL:
        title = T.paymentsRegisterEdit.editEmail;
        break;
      case PASSWORD:
        title = T.paymentsRegisterEdit.editPassword;
        break;
      case FIRST_NAME:
        title = T.paymentsRegisterEdit.editFirstName;
        break;
      case LAST_NAME:
        title = T.paymentsRegisterEdit.editLastName;
        break;
      case SECURITY_QUESTION:
        title = T.paymentsRegisterEdit.editSecurityQuestion;
        break;
      case ZIP_CODE:
        title = "Edit zip code";
        break;
      case TELEPHONE:
        title = "Edit telephone";
        break;
    }
    titleView.setText(title);

    //Set close config
        backButton.setImageResource(R.drawable.close_tapbar);

    //Add page
    currentPage = RegistrationPageFactory.create(this,step,this);
    // The page view is added to the container, then loadFrom copies the current model values into
    // the page, so an edit starts from what the user already entered.
    pageContainer.addView(currentPage.getView());
    currentPage.getController().loadFrom(userModel);

        // The security-question step is completed by picking an answer (see openSecurityAnswer and
        // request 101), so it gets no save button; every other step gets an enabled Save button.
        if(step == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setEnabled(true);
            submitButton.setLabel(T.paymentsRegisterEdit.saveButton);
        }
    }

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_mp_registration_edit;
  }

  @Override
  protected final void onResumeBase() {
    super.onResumeBase();
        // Only the email step needs the network to submit, so only its button state is recomputed
        // here, from page validity checked with isValid(false) and from connectivity; other steps
        // keep the state set by onStepValidityChanged.
        showNoInternetHeaderIfNoNetwork(findViewById(R.id.mp_registration_edit_container));
        if(currentPage.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
            submitButton.setActive(currentPage.isValid(false) && NetworkUtils.isConnected());
        }
    }

  @Override
  public final void onDisconnected() {
    super.onDisconnected();
    NoInternetViews.showNoInternetHeader(findViewById(R.id.mp_registration_edit_container));

    // Going offline deactivates only the email step's button, matching the network check in
    // submit.
    if(currentPage.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
        submitButton.setActive(false);
    }
  }

  @Override
  public final void onConnected() {
    super.onConnected();
    NoInternetViews.hideNoInternetViews(findViewById(R.id.mp_registration_edit_container));

    if(currentPage.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
        submitButton.setActive(currentPage.isValid(false));
    }
  }

    /**
     * Submit
     */
    public final void submit() {

        // An email submit while offline is dropped silently: EMAIL with no connection returns
        // below before validation, while FIRST_NAME with no connection carries on.
        boolean canProceed = true;
        if(currentPage.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL && !NetworkUtils.isConnected()) {
            canProceed = false;
        }

        if(!canProceed) {
            return;
        }

        // Nothing is stored or tracked unless the page validates; storeData writes into userModel
        // before any step-specific handling, so the email step's values are already in the model
        // while its check is pending.
        if (currentPage.isValid(true)) {
            currentPage.getController().storeData(userModel);
            switch (currentPage.getStep()) {
                case EMAIL:
                    GAEvent.RegistrationSubmitEmail.send();
                    break;
                case FIRST_NAME:
                    GAEvent.RegistrationSubmitFirstName.send();
                    break;
                case LAST_NAME:
                    GAEvent.RegistrationSubmitLastName.send();
                    break;
            }

            //Check if we need to wait
            if (currentPage.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
                // The email step stays open with a loading button while checkEmail runs with this
                // activity as its listener; onStepAdvanced and handleWalletError both clear the
                // loading state.
                submitButton.showLoading();

                //Perform secure call
                ((EmailRegistrationPage) currentPage.getController()).checkEmail(this);
            } else {
                finishWithResult();
            }
        }
    }

  // **************************************************************************
  // Page listener
  // **************************************************************************

  @Override
  public final void onStepSaved(RegistrationPage page) {

  }

  @Override
  public final void onStepValidityChanged(RegistrationPage page, boolean isValid) {
    // Mirrors onResumeBase: for EMAIL, a valid page while offline still gives an inactive button,
    // while other steps follow isValid alone.
    if(page.getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
        submitButton.setActive(isValid && NetworkUtils.isConnected());
    } else {
        submitButton.setActive(isValid);
    }
  }

  // **************************************************************************
  // Email listener
  // **************************************************************************

  @Override
  public final void showError(String msg) {
    // The dialog is marked not cancelable, and its OK button finishes this screen without setting
    // a result, so the caller does not get RESULT_OK.
    GenericDialogParam param = new GenericDialogParam();
    param.setDialogText(msg);
    param.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
    param.setCancelable(false);
    DialogUtils.showDialog(this, param, new DialogListener() {
      @Override
      public final void onPositiveButtonClick() {
        finish();
      }
    });
  }

  @Override
  public final void openSecurityAnswer(QuestionAnswer questionAnswer, View viewToAnimate) {
    // Hands the question and a view to animate to MpSecurityAnswerActivity; the chosen answer is
    // handled in onActivityResult under request 101.
    MpSecurityAnswerActivity.start(this, questionAnswer, viewToAnimate);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 101: security answer chosen
    if (requestCode == 101) {
      if (resultCode == RESULT_OK) {
        // The chosen answer arrives as a serialized MpUserModelQuestionAnswer under
        // extra_question_id; it replaces the model's answer and the screen finishes with
        // RESULT_OK.
        MpUserModelQuestionAnswer selectedQuestionAnswer = (MpUserModelQuestionAnswer) data.getSerializableExtra("extra_question_id");
        userModel.setSecurityAnswer(selectedQuestionAnswer);
        finishWithResult();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

    @Override
    public final void onStepAdvanced() {
        // The email check passed, so the loading state is cleared and RESULT_OK lets the review
        // screen re-read the model.
        submitButton.hideLoading();
        finishWithResult();
    }

    @Override
    public final void handleWalletError(int error) {
        submitButton.hideLoading();

        switch (error) {

            // Offer to log in instead
            case WalletError.ERR_ALREADY_REGISTERED: {
                // An already-registered email gets a two-button dialog built from the mapped title
                // and message, offering Login or Try again.
                WalletErrorMapper.WalletError walletError = WalletErrorMapper.getError(error);

                final String body = walletError.message;
                final String title = walletError.title;
                final String positive = T.paymentsRegister.buttonLogin;
                final String negative = T.paymentsRegister.buttonTryAgain;
                // Only the positive Login button has a handler. It opens authentication with the
                // entered email, reading it before clearInstance discards the shared model. It
                // then finishes with result -100, which the review screen answers by leaving
                // through its back handling.
                final DialogListener listener = new DialogListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        MpAuthenticationActivity.start(MpRegistrationEditActivity.this, MpRegistrationEditActivity.this.userModel.getEmail());
                        MpUserModel.clearInstance();
                        MpRegistrationEditActivity.this.setResult(-100);
                        MpRegistrationEditActivity.this.finish();
                    }
                };

                GenericDialogParam param = new GenericDialogParam();
                if (title != null) {
                    param.setDialogTitle(title);
                }
                param.setDialogText(body);
                param.setDialogPositiveButtonText(positive);
                if (negative != null) {
                    param.setDialogNegativeButtonText(negative);
                }
                DialogUtils.showDialog(this, param, listener);
                break;
            }


            default: {
                // Every other error code shows the mapper's standard dialog with no listener,
                // which leaves this screen open for another attempt.
                DialogUtils.showDialog(this, WalletErrorMapper.getError(error), null);
                break;
            }
        }
    }

  /**
   * Send result and finish
   */
  private void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }
}
