package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import android.view.View;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;

/**
 * What a registration page tells the screen holding it.
 */
public interface RegistrationPageListener {

    /** The user confirmed the page's input (keyboard action). */
    void onStepSaved(RegistrationPage page);

    void onStepValidityChanged(RegistrationPage page, boolean stepIsValid);

    void showError(String message);

    void openSecurityAnswer(QuestionAnswer question, View transitionView);

    default void goBack() {
    }
}
