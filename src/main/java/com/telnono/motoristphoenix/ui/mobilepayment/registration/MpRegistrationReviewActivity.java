/*
 * Shows the values gathered during registration for a final review, and lets the user tap a row to
 * change it. Text rows open MpRegistrationEditActivity with the matching step under request 100.
 * The security answer row opens MpSecurityAnswerActivity. Each result is written to the shared
 * MpUserModel, and then populateReview redraws every row. A loyalty-card banner slides in and out
 * one second after creation when the model reports that a card was attached. The create-account
 * action continues to MpRegistrationCreatePinActivity.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.telnono.motoristphoenix.ui.mobilepayment.common.BaseAnimationListener;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpRegistrationReviewActivity extends MpBaseLogedOutActionBarActivity implements View.OnClickListener {

  public static void start(BaseActivity activity) {
    Intent i = new Intent(activity, MpRegistrationReviewActivity.class);
    // Request code 201 is the value the launching activity must match; results set by this screen
    // include 79 from the back handler.
    activity.startActivityForResult(i, 201);
  }

  private MGTextView firstNameValue;
  private MGTextView lastNameValue;
  private MGTextView emailValue;
  private MGTextView passwordValue;
  private MGTextView securityQuestionValue;
  private MGTextView securityAnswerValue;
  private MpButton submitButton;
  /**
   * Banner view shared by the delayed show runnable and both animation listeners.
   */
  View loyaltyLayout;

  private View.OnClickListener selectToggleListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      v.setSelected(!v.isSelected());
    }
  };

  @Override
  protected final void onCreateBase(Bundle savedInstanceState) {
    super.onCreateBase(savedInstanceState);
    setTitle(T.paymentsRegisterReview.topTitle);
    // Raises the action bar view to the top of its parent's drawing order, so sibling views draw
    // beneath it.
    findViewById(com.apptentive.android.sdk.R.id.action_bar).bringToFront();
    //Bring to front the action bar

    //Set close config
        backButton.setImageResource(R.drawable.close_tapbar);

    ((MGTextView) findViewById(R.id.mp_first_name_label)).setText(T.paymentsRegister.hintFirstName);
    ((MGTextView) findViewById(R.id.mp_last_name_label)).setText(T.paymentsRegister.hintLastName);
    ((MGTextView) findViewById(R.id.mp_email_label)).setText(T.paymentsRegister.hintEmail);
    ((MGTextView) findViewById(R.id.mp_password_label)).setText(T.paymentsRegister.hintPassword);

    ((MGTextView) findViewById(R.id.mp_security_question_label)).setText(T.paymentsRegisterReview.hintSecurityQuestion);
    ((MGTextView) findViewById(R.id.mp_security_answer_label)).setText(T.paymentsRegisterReview.hintSecurityAnswer);

    firstNameValue = (MGTextView) findViewById(R.id.mp_first_name_value);
    lastNameValue = (MGTextView) findViewById(R.id.mp_last_name_value);
    emailValue = (MGTextView) findViewById(R.id.mp_email_value);
    passwordValue = (MGTextView) findViewById(R.id.mp_password_value);
    securityQuestionValue = (MGTextView) findViewById(R.id.mp_security_question_value);
    securityAnswerValue = (MGTextView) findViewById(R.id.mp_security_answer_value);

    findViewById(R.id.mp_first_name_layout).setOnClickListener(this);
    findViewById(R.id.mp_last_name_layout).setOnClickListener(this);
    findViewById(R.id.mp_email_layout).setOnClickListener(this);
    findViewById(R.id.mp_password_layout).setOnClickListener(this);
    findViewById(R.id.mp_security_question_layout).setOnClickListener(this);
    findViewById(R.id.mp_security_answer_layout).setOnClickListener(this);
    // The password value view gets its own click route, which onClick maps to the same PASSWORD
    // step as its row.
    passwordValue.setOnClickListener(this);

    submitButton = (MpButton) findViewById(R.id.mp_registration_button);

        submitButton.setEnabled(true);
        submitButton.setLabel(T.paymentsRegisterReview.submitButton);

    submitButton.setOnClickListener(this);

    loyaltyLayout = findViewById(R.id.mp_review_loyalty_layout);
    MGTextView loyaltyText = (MGTextView) findViewById(R.id.mp_review_loyalty_text);
    loyaltyText.setText(T.paymentsRegisterReview.loyaltyCardAdded);

    // One second after creation the banner is shown only if attachLoyaltyCard returns true; it
    // slides in over 300 ms, stays for 2000 ms, then slides out over 300 ms and is hidden.
    loyaltyLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (MpUserModel.getInstance().attachLoyaltyCard()) {
          loyaltyLayout.setVisibility(View.VISIBLE);
          Animation anim = AnimationUtils.loadAnimation(MpRegistrationReviewActivity.this, R.anim.slide_in_top);
          anim.setDuration(300);
          anim.setAnimationListener(new ShowLoyaltyAnimationListener());
          loyaltyLayout.startAnimation(anim);
        }
      }
    }, 1000);

    GAEvent.ReviewAndSubmitEnter.send();
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.activity_mp_registration_review;
  }

  @Override
  protected final void onResumeBase() {
    super.onResumeBase();
    // Repopulating on every resume keeps the rows in step with the model after a child screen
    // changes it.
    populateReview();
    this.showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
  }

  @Override
  public final void onDisconnected() {
    super.onDisconnected();
    // Being offline blocks account creation: the submit button goes inactive here and becomes
    // active again in onConnected, whatever the rows contain.
    submitButton.setActive(false);
    NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
  }

  @Override
  public final void onConnected() {
    super.onConnected();
    submitButton.setActive(true);
    NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
  }

  private void populateReview() {
    MpUserModel user = MpUserModel.getInstance();
    firstNameValue.setText(user.getFirstName());
    lastNameValue.setText(user.getName());
    emailValue.setText(user.getEmail());
    // The password itself is never shown; PasswordMasker supplies masked text instead of a model
    // value.
    passwordValue.setText(PasswordMasker.getMaskedPassword());
    // Question and answer both come from the model's security answer object, so populateReview
    // expects that object to be set by the time this screen resumes.
    securityQuestionValue.setText(user.getSecurityAnswer().getQuestionText());
    securityAnswerValue.setText(user.getSecurityAnswer().getAnswer());
  }

  @Override
  public void onClick(View view) {
    // A non-null target means the click maps to a step edited in MpRegistrationEditActivity; the
    // security-answer and create-account cases handle their own launches and leave it null.
    RegistrationStepFactory.RegistrationStep target = null;
    switch (view.getId()) {
      case R.id.mp_first_name_layout:
        target = RegistrationStepFactory.RegistrationStep.FIRST_NAME;
        break;
      case R.id.mp_last_name_layout:
        target = RegistrationStepFactory.RegistrationStep.LAST_NAME;
        break;
      case R.id.mp_email_layout:
        target = RegistrationStepFactory.RegistrationStep.EMAIL;
        break;
      case R.id.mp_password_layout:
      case R.id.mp_password_value:
        target = RegistrationStepFactory.RegistrationStep.PASSWORD;
        break;
      case R.id.mp_security_question_layout:
        target = RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION;
        break;
      case R.id.mp_security_answer_layout:
        // The answer row edits the existing answer directly, and its result comes back under
        // request 101.
        MpSecurityAnswerActivity.startForEdit(this, MpUserModel.getInstance().getSecurityAnswer());
        break;
      case R.id.mp_button:
        // Creating the account needs a connection; when offline the click does nothing.
        if(NetworkUtils.isConnected()) {
          GAEvent.ReviewAndSubmitCreateAccount.send();
          MpRegistrationCreatePinActivity.start(this);
        }
        break;
    }

    if (target != null) {
      MpRegistrationEditActivity.start(this, target);
    }
  }

  @Override
  public void onBackPressed() {
    // Back returns result 79 to the launcher instead of the default cancel; the -100 edit result
    // reuses this path.
    setResult(79);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 100: step edited, 101: security answer chosen
    if (requestCode == 100) {
      // An edit saved with RESULT_OK only redraws the rows. Result -100 comes from the edit
      // screen's already-registered Login choice, which has already opened authentication, so this
      // screen leaves as if back were pressed.
      if (resultCode == RESULT_OK) {
        populateReview();
        return;
      } else if (resultCode == -100) {
        this.onBackPressed();
        return;
      }
    } else if (requestCode == 101) {
      if (resultCode == RESULT_OK) {
        // Same payload the edit screen reads, a serialized MpUserModelQuestionAnswer under
        // extra_question_id, stored into the model before the rows are redrawn.
        MpUserModelQuestionAnswer selectedQuestionAnswer = (MpUserModelQuestionAnswer) data.getSerializableExtra("extra_question_id");
        MpUserModel.getInstance().setSecurityAnswer(selectedQuestionAnswer);
        populateReview();
        return;
      }
    }

    // Unhandled requests and results, cancelled edits included, fall through to the base class and
    // then to ActivityResultHandler.
    super.onActivityResult(requestCode, resultCode, data);
    ActivityResultHandler.handleResult(this, requestCode, resultCode);
  }

  /**
   * Loyalty animation
   */
  private class ShowLoyaltyAnimationListener extends BaseAnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
      // Once the slide-in ends, the banner stays for 2000 ms before the slide-out starts.
      loyaltyLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          Animation anim = AnimationUtils.loadAnimation(MpRegistrationReviewActivity.this, R.anim.slide_out_top);
          anim.setDuration(300);
          anim.setAnimationListener(new HideLoyaltyAnimationListener());
          loyaltyLayout.startAnimation(anim);
        }
      }, 2000);
    }
  }

  /**
   * After the slide-out the banner is set to GONE, so it no longer takes layout space.
   */
  private class HideLoyaltyAnimationListener extends BaseAnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
      loyaltyLayout.setVisibility(View.GONE);
    }
  }

}
