/*
 * Collects the answer to one security question, either as a new answer during registration or as
 * an edit of an existing one, and returns it to the caller. Both start methods open this screen
 * for a result under request code 101, passing the question id and text as extras. startForEdit
 * also passes the current answer, and that extra switches the screen into edit mode. The activity
 * registers itself with an InputTextWatcher so typing updates the button's active look.
 * submitAnswer either returns a MpUserModelQuestionAnswer built from the question id, the text and
 * the trimmed answer, or shows the error text when the answer is blank.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedOutActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpProgressBar;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.InputChangeListener;
import com.cynovia.common.ui.common.InputTextWatcher;
import com.cynovia.common.ui.customviews.PhoenixEditTextCursorDisabled;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * This view allows the user to enter his security answer during the sign up process
 * or to edit it if one already exists
 */
public class MpSecurityAnswerActivity extends MpBaseLogedOutActionBarActivity implements InputChangeListener {

    private MpButton continueButton;

    private MpProgressBar progressBar;

    private PhoenixEditTextCursorDisabled answerField;

    private MGTextView questionTextView;

    private MGTextView errorTextView;

    /**
     * Starts the {@link MpSecurityAnswerActivity} from {@link MpRegistrationStepsActivity}
     */
    public static void start(Activity activity, QuestionAnswer question, View transitionView) {
        Intent intent = new Intent(activity, MpSecurityAnswerActivity.class);
        intent.putExtra("extra_question_id", question.getQuestionId());
        intent.putExtra("extra_question_text", question.getQuestion());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, transitionView drives a scene transition under its transition
            // name; older versions open the screen without it.
            intent.putExtra("extra_transition_name", transitionView.getTransitionName());
            ActivityOptions transitionOptions = ActivityOptions.makeSceneTransitionAnimation(activity, transitionView, transitionView.getTransitionName());
            activity.startActivityForResult(intent, 101, transitionOptions.toBundle());
        } else {
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Starts the {@link MpSecurityAnswerActivity} to edit an existing answer
     */
    public static void startForEdit(Activity activity, MpUserModelQuestionAnswer question) {
        Intent intent = new Intent(activity, MpSecurityAnswerActivity.class);
        intent.putExtra("extra_question_id", question.getQuestionId());
        intent.putExtra("extra_question_text", question.getQuestionText());
        // onCreateBase uses this extra alone to choose between edit mode and new-answer mode.
        intent.putExtra("extra_question_answer", question.getAnswer());

        activity.startActivityForResult(intent, 101);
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
        continueButton = (MpButton) findViewById(R.id.mp_registration_button);
        progressBar = (MpProgressBar) findViewById(R.id.mp_registration_progress_steps);
        answerField = (PhoenixEditTextCursorDisabled) findViewById(R.id.mp_answer_field_view);
        questionTextView = (MGTextView) findViewById(R.id.mp_answer_question_text);
        errorTextView = (MGTextView) findViewById(R.id.mp_answer_error_text);

        // The listener is attached through a fresh lookup of the same view held in continueButton.
        findViewById(R.id.mp_registration_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAnswer();
            }
        });

        String questionText = getIntent().getStringExtra("extra_question_text");
        String defaultAnswerId = getIntent().getStringExtra("extra_question_answer");

        // start never sets the answer extra, so a screen opened through it is set up for a new
        // answer.
        boolean isEditingAnswer = !StringUtils.isEmpty(defaultAnswerId);

        // Set the appropriate title depending on whether the user
        // is answering or editing the security question
        if (isEditingAnswer) {
            setTitles(T.paymentsRegisterEdit.editSecurityAnswer, null);
        } else {
            setTitles(T.paymentsRegister.hintSecurityAnswer, T.paymentsSecurityQuestions.topSubtitle);
        }

        // backButton comes from the base class; the close icon replaces its usual image.
        backButton.setImageResource(R.drawable.close_tapbar);

        // The button starts active only when editing an existing answer
        continueButton.setEnabled(true);
        // Enabled in both modes; submitAnswer checks for an empty answer itself.
        continueButton.setActive(isEditingAnswer);

        answerField.requestFocus();
        // The text is set before the watcher is added, so prefilling the existing answer does not
        // go through onInputChanged.
        answerField.setText(defaultAnswerId);
        answerField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        answerField.addTextChangedListener(new InputTextWatcher(this));

        // In edit mode the cursor lands after the prefilled text, e.g. at index 4 for a
        // four-letter answer.
        if (isEditingAnswer) {
            // Editing an existing answer, change the label of the button to "Save"
            continueButton.setLabel(T.paymentsRegisterEdit.saveButton);

            // The progress bar should be hidden when editing the security question
            progressBar.setVisibility(View.GONE);

            // Put the cursor at the end of the existing answer
            answerField.setSelection(defaultAnswerId.length());
        } else {
            // Show the progress at the security question step
            List<RegistrationStepFactory.RegistrationStep> stepsList = RegistrationStepFactory.getDefaultSteps();
            progressBar.setStepCount(stepsList.size());
            // Shows the index of SECURITY_QUESTION in the default steps, matching the registration
            // pager; indexOf gives -1 if the step is absent.
            progressBar.updateProgress(stepsList.indexOf(RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION), false);
        }

        questionTextView.setText(questionText);
        // The error text is set once; submitAnswer only shows it and onInputChanged only hides it.
        errorTextView.setText(T.paymentsRegister.errorSecurityAnswerEmpty);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mp_security_answer;
    }

    @Override
    protected void onStartBase() {
        super.onStartBase();
        showNoInternetHeaderIfNoNetwork(findViewById(R.id.mp_security_answer_container));
    }

    @Override
    public void onResumeBase() {
        super.onResumeBase();
        ViewUtils.registerView(findViewById(R.id.mp_security_answer_container));
    }

    @Override
    public void onPauseBase() {
        super.onPauseBase();
        ViewUtils.unregisterView(findViewById(R.id.mp_security_answer_container));
    }

    @Override
    public void onInputChanged(CharSequence newName) {
        // Checks the untrimmed text, so an answer of only spaces activates the button, while
        // submitAnswer, which trims, still rejects it and shows the error.
        boolean stepValid = !StringUtils.isEmpty(answerField.getText().toString());

        // Disable the continue button if the user hasn't answered the question
        continueButton.setActive(stepValid);
        if (stepValid) {
            errorTextView.setVisibility(View.GONE);
        }
    }

    public void submitAnswer() {
        boolean isValid = !StringUtils.isEmpty(answerField.getText().toString().trim());
        if (isValid) {
            // Provide data back to the calling activity
            Intent resultIntent = new Intent();
            // The id is read back as an int, and is -1 if the extra is missing. The result reuses
            // the key "extra_question_id" but carries the whole question-answer object, which
            // MpRegistrationStepsActivity reads with getSerializableExtra.
            int defaultAnswerId = getIntent().getIntExtra("extra_question_id", -1);
            String questionText = getIntent().getStringExtra("extra_question_text");
            resultIntent.putExtra("extra_question_id",
                    new MpUserModelQuestionAnswer(defaultAnswerId, questionText, answerField.getText().toString().trim()));
            // The caller receives RESULT_OK with this intent in its onActivityResult once this
            // screen finishes.
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            // Field is empty
            errorTextView.setVisibility(View.VISIBLE);
        }
    }
}
