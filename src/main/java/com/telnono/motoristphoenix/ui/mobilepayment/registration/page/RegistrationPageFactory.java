/*
 * Maps a step to its page class: PASSWORD gets PasswordStep, and every other step gets a
 * StepPageView, which picks its own field and controller by step.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import android.content.Context;

/**
 * Builds the page of a registration step.
 */
public final class RegistrationPageFactory {

    private RegistrationPageFactory() {
    }

    public static RegistrationPage create(Context context, RegistrationStepFactory.RegistrationStep step, RegistrationPageListener listener) {
        if (step == RegistrationStepFactory.RegistrationStep.PASSWORD) {
            return new PasswordStep(context, listener);
        }
        return new StepPageView(context, step, listener);
    }
}
