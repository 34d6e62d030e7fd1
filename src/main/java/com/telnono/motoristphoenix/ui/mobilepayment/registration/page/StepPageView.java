/*
 * Builds the page for each non-password step and judges whether its input is valid. The
 * constructor picks the content by step, and watch links the input to the listener: every edit
 * reports validity, and the keyboard action saves the step. On the security question page the
 * field stays null, so validity there comes from the answer stored in the user model. The question
 * list is refreshed each time the page is attached to a window.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.StringUtils;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.EmailRegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.SecurityQuestionHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.TextFieldController;

/**
 * A registration step with a text field (email, names, zip code, telephone) or, for the security
 * question, the list of questions.
 */
public class StepPageView extends RegistrationPage {

    protected TextView field;

    public StepPageView(Context context, RegistrationStepFactory.RegistrationStep step, RegistrationPageListener listener) {
        super(context, step, listener);
        // The security question page has no text field; it shows a help hint over a container that
        // SecurityQuestionHandler fills with one row per question.
        if (step == RegistrationStepFactory.RegistrationStep.SECURITY_QUESTION) {
            TextView hint = new TextView(context);
            hint.setText(T.paymentsRegister.hintSecurityQuestionHelp);
            addView(hint);
            LinearLayout questions = new LinearLayout(context);
            questions.setOrientation(VERTICAL);
            addView(questions);
            controller = new SecurityQuestionHandler(questions, listener);
        } else if (step != RegistrationStepFactory.RegistrationStep.PASSWORD) {
            EditText text = new EditText(context);
            text.setHint(getHint(step));
            // An email gets the email text variation, a telephone or zip code gets the phone
            // keypad, and first and last names get plain text.
            text.setInputType(step == RegistrationStepFactory.RegistrationStep.EMAIL ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT
                    : step == RegistrationStepFactory.RegistrationStep.TELEPHONE || step == RegistrationStepFactory.RegistrationStep.ZIP_CODE ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
            addView(text);
            watch(text);
            // Only the email step gets a controller that can ask the wallet whether the address is
            // taken; other text steps only move their value to and from the model.
            controller = step == RegistrationStepFactory.RegistrationStep.EMAIL ? new EmailRegistrationPage(text) : new TextFieldController(step, text);
        }
    }

    /** Registers the page's input field: typing updates the validity, the keyboard action confirms. */
    protected final void watch(final TextView input) {
        field = input;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit checks again without showing errors, so the listener can follow
                // validity as the user types.
                listener.onStepValidityChanged(StepPageView.this, isValid(false));
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.onStepSaved(StepPageView.this);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of that action still runs after the step is saved.
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pager attaches this page again each time it instantiates it, so the questions are
        // shown afresh with nothing chosen.
        if (controller instanceof SecurityQuestionHandler) {
            ((SecurityQuestionHandler) controller).reset();
        }
    }

    /** The page came into view: its field takes the focus. */
    public void onShown() {
        // The security question page has no field, so nothing takes the focus there.
        if (field != null) {
            field.requestFocus();
        }
    }

    @Override
    public boolean isValid(boolean showErrors) {
        // Surrounding spaces are ignored for every step. A page without a field is checked against
        // the empty string, which only the security question case does not use.
        String value = field != null ? field.getText().toString().trim() : "";
        boolean valid;
        switch (getStep()) {
            case EMAIL:
                valid = StringUtils.isValidEmail(value);
                break;
            case SECURITY_QUESTION:
                valid = MpUserModel.getInstance().getSecurityAnswer() != null;
                break;
            case ZIP_CODE:
                valid = value.matches(FormInputView.ZIPCODE_REGEX);
                break;
            case TELEPHONE:
                // Spaces are removed before the pattern is matched, so "555 123 4567" is checked
                // as "5551234567".
                valid = value.replace(" ", "").matches(FormInputView.TELEPHONE_REGEX);
                break;
            default:
                valid = !StringUtils.isBlank(value);
                break;
        }
        // Only the email step marks its field with an error here; the field is never null on that
        // step, since it was built in the constructor.
        if (showErrors && !valid && getStep() == RegistrationStepFactory.RegistrationStep.EMAIL) {
            field.setError(T.paymentsRegister.errorInvalidEmail);
        }
        return valid;
    }

    private static String getHint(RegistrationStepFactory.RegistrationStep step) {
        switch (step) {
            case EMAIL:
                return T.paymentsRegister.hintEmail;
            case FIRST_NAME:
                return T.paymentsRegister.hintFirstName;
            case LAST_NAME:
                return T.paymentsRegister.hintLastName;
            // Zip code and telephone fields get no hint.
            default:
                return null;
        }
    }
}
