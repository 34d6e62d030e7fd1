package com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller;

import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;

/**
 * Moves one registration value between its page and the user model.
 */
public abstract class RegistrationPageController {

    /** Shows the model's current value on the page. */
    public abstract void loadFrom(MpUserModel model);

    /** Writes the page's value into the model. */
    public abstract void storeData(MpUserModel model);

    /** The page was confirmed: its value goes into the model. */
    public void commitData(MpUserModel model) {
        storeData(model);
    }
}
