/*
 * Builds the password step around a password input view rather than the plain EditText used for
 * other steps; the StepPageView constructor builds nothing for PASSWORD, so the field added here
 * is the only one. Validity comes from the input view's own check, not from the step switch in
 * StepPageView.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import android.content.Context;

import com.cynovia.common.T;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpPasswordInputView;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.TextFieldController;

/**
 * The password step: a masked password field with its strength check.
 */
public class PasswordStep extends StepPageView {

    private final MpPasswordInputView passwordInput;

    public PasswordStep(Context context, RegistrationPageListener listener) {
        super(context, RegistrationStepFactory.RegistrationStep.PASSWORD, listener);
        passwordInput = new MpPasswordInputView(context, null);
        passwordInput.initPasswordField();
        addView(passwordInput);
        watch(passwordInput.getEditText());
        // Typing in the inner edit text now reports validity and the keyboard action saves the
        // step, as on the other text steps.
        controller = new TextFieldController(RegistrationStepFactory.RegistrationStep.PASSWORD, passwordInput.getEditText());
    }

    public MpPasswordInputView getPasswordInput() {
        return passwordInput;
    }

    @Override
    public boolean isValid(boolean showErrors) {
        boolean valid = passwordInput.isValid();
        if (showErrors && !valid) {
            // Only asked-for checks put the error text on the input, so the silent checks made
            // while typing leave it untouched.
            passwordInput.showErrorText(T.paymentsRegister.errorInvalidPassword);
        }
        return valid;
    }
}
