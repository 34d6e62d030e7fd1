/*
 * Defines the registration step kinds and the default ordered sequence of steps.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import java.util.ArrayList;
import java.util.List;

public class RegistrationStepFactory {

    public enum RegistrationStep {
        EMAIL, FIRST_NAME, LAST_NAME, PASSWORD, SECURITY_QUESTION, ZIP_CODE, TELEPHONE
    }

    /**
     * Returns a fresh list on each call with five steps, starting with email; ZIP_CODE and
     * TELEPHONE are left out.
     */
    public static List<RegistrationStep> getDefaultSteps() {
        List<RegistrationStep> steps = new ArrayList<>();
        steps.add(RegistrationStep.EMAIL);
        steps.add(RegistrationStep.FIRST_NAME);
        steps.add(RegistrationStep.LAST_NAME);
        steps.add(RegistrationStep.PASSWORD);
        steps.add(RegistrationStep.SECURITY_QUESTION);

        return steps;
    }
}
