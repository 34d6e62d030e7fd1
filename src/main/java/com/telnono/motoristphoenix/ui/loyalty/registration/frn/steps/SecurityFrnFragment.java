/*
 * Runs the password and security-question step of a registration flow. It collects a password and
 * its confirmation, a chosen security question with its answer, and a promotional-emails tick,
 * checks them locally, then sends them through FrnBusinessHelper.addMember. The hosting activity,
 * cast to FrnRegistrationHost on attach, supplies the FrnRegistration whose questions fill the
 * spinner and whose token goes into the request. The spinner position, the tick state and the
 * returned account are kept in fields. On success the account is stored before the host is told,
 * so the host can read it through getAccountNumber.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.business.FrnErrorCodes;
import com.telnono.motoristphoenix.model.frn.FrnAccountNumber;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;
import com.telnono.motoristphoenix.model.frn.FrnRegistration;
import com.telnono.motoristphoenix.model.frn.SecurityQuestions;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.addmember.AddMemberFrnParam;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * This represents the security step of the frn registration.
 *
 */
@SuppressWarnings("unused")
public class SecurityFrnFragment extends BaseFragment {

    @InjectView(R.id.password_frn_security)
    protected FormInputView passwordFloatLabel;

    @InjectView(R.id.confirm_password_frn_security)
    protected FormInputView confirmPasswordFloatLabel;

    @InjectView(R.id.security_question)
    protected Spinner questionView;

    @InjectView(R.id.security_answer)
    protected FormInputView answerFloatLabel;

    @InjectView(R.id.check_frn_promotional)
    protected ImageView checkBoxImage;

    @InjectView(R.id.promotional_emails)
    protected MGTextView termsView;

    @InjectView(R.id.continue_frn_security)
    protected PhoenixTextViewLoading continueButton;

    //Model
    private FrnRegistration registration;
    /**
     * Stays null until the add-member call succeeds; getAccountNumber returns it as is.
     */
    FrnAccountNumber accountNumber;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the registration is
     * read there.
     */
    FrnRegistrationHost host;
    /**
     * Holds a position in the spinner, not a question id; submit maps it back to a question
     * through the registration's question list.
     */
    private int selectedQuestion = 0;
    /**
     * Reset to false on each resume; submit sends its inverse in the request.
     */
    private boolean promotionalChecked;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the activity does not implement
        // FrnRegistrationHost.
        host = (FrnRegistrationHost) activity;
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        // Masks the password again whenever the fragment leaves the foreground.
        passwordFloatLabel.setPasswordVisibility(false);
        super.onPause();
    }

    /**
     * Fragment life cycle.
     */
    @Override
    public void onResume() {
        // The tick is cleared on every resume, so a choice made before a pause is not kept. The
        // icon is reset to match.
        promotionalChecked = false;
        checkBoxImage.setImageDrawable(getResources().getDrawable(R.drawable.check_warning_inactive_icon));
        hideKeyboard(getView());
        super.onResume();
    }

    /**
     * Fragment creation.
     * @param inflater inflater
     * @param container container to inflate
     * @param savedInstanceState bundle
     * @return the view to inflate
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_frn, container, false);
        ButterKnife.inject(this, view);
        passwordFloatLabel.init(T.frnSignUp.placeholderPassword, 128, true);
        confirmPasswordFloatLabel.init(T.frnSignUp.placeholderConfirmPassword, 128, true);
        answerFloatLabel.init(T.frnSignUp.placeholderSecurityAnswer, 1, false);
        termsView.setText(T.frnSignUp.textPromotionalEmails);
        continueButton.setText(T.frnSignUp.buttonContinue);
        // Links both password fields to one masking controller held by the first field.
        passwordFloatLabel.setPasswordMaskingController(passwordFloatLabel, confirmPasswordFloatLabel);
        registration = host.getRegistration();
        // The spinner shows the registration's question texts in their list order, so a spinner
        // position indexes that same list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<> (getActivity(), R.layout.layout_frn_question_item, registration.getQuestions());
        dataAdapter.setDropDownViewResource(R.layout.layout_frn_question_item);
        questionView.setAdapter(dataAdapter);
        questionView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the position is recorded. onNothingSelected leaves the previous value,
                // which starts at 0.
                selectedQuestion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        return view;
    }

    /**
     * To switch the checkbox.
     */
    @OnClick(R.id.check_frn_promotional)
    protected final void toggleCheckBox() {
        // Flips the tick and swaps the icon, so the image always shows the current state.
        promotionalChecked = !promotionalChecked;
        checkBoxImage.setImageDrawable(getResources().getDrawable(promotionalChecked ? R.drawable.check_warning_active_icon : R.drawable.check_warning_inactive_icon));
    }

    /**
     * To submit the form.
     */
    @SuppressWarnings({ "unused", "ConstantConditions" })
    @OnClick(R.id.continue_frn_security)
    protected final void submit() {
        // The checks run in a fixed order, and each failing one overwrites errorText, so the
        // dialog shows only the last failure. Empty fields win over length, and length wins over
        // mismatch. Example: a password and confirmation of "abc" match, then fail the length
        // rule, so the length alert is shown.
        boolean isValid = true;
        passwordFloatLabel.setPasswordVisibility(false);
        String errorText = "";
        String password = passwordFloatLabel.getText();
        String confirmPassword = confirmPasswordFloatLabel.getText();
        if(!password.equals(confirmPassword)) {
            isValid = false;
            passwordFloatLabel.notifyNotValidField();
            confirmPasswordFloatLabel.notifyNotValidField();
            errorText = T.frnSignUp.alertPasswordMatch;
        } else {
            passwordFloatLabel.notifyValidField();
            confirmPasswordFloatLabel.notifyValidField();
        }
        //Valid password
        if(!(password != null && password.matches("[a-zA-Z0-9!@#$%]{8,16}"))) {
            isValid = false;
            passwordFloatLabel.notifyNotValidField();
            errorText = T.frnSignUp.alertPasswordLength;
        } else {
            passwordFloatLabel.notifyValidField();
        }
        // The non-short-circuit | makes every field run showEmptyError, so all empty fields are
        // flagged at once rather than only the first.
        if(passwordFloatLabel.showEmptyError() | confirmPasswordFloatLabel.showEmptyError() | answerFloatLabel.showEmptyError()) {
            errorText = T.frnSignUp.alertFillRequiredFields;
            isValid = false;
        }
        if(!isValid) {
            GenericDialogParam dialogParam = new GenericDialogParam();
            dialogParam.setDialogText(errorText);
            dialogParam.setDialogPositiveButtonText(T.frnSignUp.buttonOk);
            DialogUtils.showDialog(getActivity(), dialogParam, null);
        }
        if(isValid) {
            // Turns the spinner position back into the question text, then looks up the
            // SecurityQuestions object for that text to get its id.
            SecurityQuestions question = registration.getQuestion(registration.getQuestions().get(selectedQuestion));
            // The last argument is the inverse of the tick: a ticked box sends false.
            AddMemberFrnParam param = new AddMemberFrnParam(registration.getRegistrationToken(), question.getSecurityQuestionId(), answerFloatLabel.getText(), passwordFloatLabel.getText(), !promotionalChecked);
            FrnBusinessHelper.addMember(param, new WebServiceCallback<FrnAccountNumber>((MGActivity) getActivity()) {
                @Override
                public final void onSuccess(FrnAccountNumber account) {
                    // Stored before notifying the host, so the host can already read it through
                    // getAccountNumber inside onAccountCreated.
                    accountNumber = account;
                    host.onAccountCreated();
                }

                @Override
                public final void onStart() {
                    // Hides the keyboard and shows the button's loading state for the length of
                    // the request; onFinish stops the animation.
                    hideKeyboard(continueButton);
                    continueButton.startLoadingAnimation();
                }

                @Override
                public final void onFinish() {
                    continueButton.stopLoadingAnimation();
                }

                @Override
                public final void onFailure(WebServiceFailure error) {
                    error.getResponse();
                    // A dialog appears only when the response body casts to FrnErrorWrapper and is
                    // not null; otherwise the failure shows no message.
                    FrnErrorWrapper errorWapper = (FrnErrorWrapper) error.getResponseObject();
                    if(errorWapper != null) {
                        FrnErrorResponse errorData = errorWapper.getError();
                        // Codes other than the two checked below fall back to the general error
                        // text.
                        String errorMessage = T.frnSignUp.alertGeneralError;
                        if(FrnErrorCodes.ERROR_PASSWORD_INVALID.equals(errorData.getCode())) {
                            errorMessage = T.frnSignUp.alertPasswordInvalid;
                        } else if(FrnErrorCodes.ERROR_TIME_OUT.equals(errorData.getCode())) {
                            errorMessage = T.frnSignUp.alertTimeOut;
                        }
                        GenericDialogParam dialogParam = new GenericDialogParam();
                        dialogParam.setDialogText(errorMessage);
                        dialogParam.setDialogPositiveButtonText(T.frnSignUp.buttonOk);
                        DialogUtils.showDialog(getActivity(), dialogParam, null);
                    }
                }
            });
        }
    }

    /**
     * Get the account number.
     * @return account number.
     */
    public final FrnAccountNumber getAccountNumber() {
        return accountNumber;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the keyboard each time the fragment is shown or hidden.
        hideKeyboard(getView());
    }

    /**
     * This allows to move between steps.
     */
    public interface FrnRegistrationHost {
        /**
         * Get the registration from the host.
         * @return the registration.
         */
        FrnRegistration getRegistration();

        /**
         * inform account created.
         */
        void onAccountCreated();
    }
}
