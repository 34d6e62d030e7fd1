package com.telnono.motoristphoenix.ui.mobilepayment.registration.page;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller.RegistrationPageController;

/**
 * One registration step on screen: its view, its controller and whether its input is valid.
 */
public abstract class RegistrationPage extends LinearLayout {

    private final RegistrationStepFactory.RegistrationStep step;
    protected final RegistrationPageListener listener;
    protected RegistrationPageController controller;

    protected RegistrationPage(Context context, RegistrationStepFactory.RegistrationStep step, RegistrationPageListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.step = step;
        this.listener = listener;
    }

    public RegistrationStepFactory.RegistrationStep getStep() {
        return step;
    }

    public RegistrationPageController getController() {
        return controller;
    }

    public View getView() {
        return this;
    }

    /**
     * @param showErrors true marks an invalid input on the page
     */
    public abstract boolean isValid(boolean showErrors);
}
