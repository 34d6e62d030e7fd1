/*
 * Copies one step's text between its field and the matching user model property. The step chosen
 * at construction selects the getter in loadFrom and the setter in storeData. Steps without a text
 * property fall to default: loading them empties the field and storing them writes nothing.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller;

import android.widget.TextView;

import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;

/**
 * The text value of one step (email, names, password, zip code, telephone) in the user model.
 */
public class TextFieldController extends RegistrationPageController {

    protected final RegistrationStepFactory.RegistrationStep step;
    protected final TextView field;

    public TextFieldController(RegistrationStepFactory.RegistrationStep step, TextView field) {
        this.step = step;
        this.field = field;
    }

    @Override
    public void loadFrom(MpUserModel model) {
        String value = null;
        switch (step) {
            case EMAIL:
                value = model.getEmail();
                break;
            case FIRST_NAME:
                value = model.getFirstName();
                break;
            case LAST_NAME:
                // The last name step reads and writes the model's name property.
                value = model.getName();
                break;
            case PASSWORD:
                value = model.getPassword();
                break;
            case ZIP_CODE:
                value = model.getZipcode();
                break;
            case TELEPHONE:
                value = model.getTelephone();
                break;
            default:
                break;
        }
        // For a step with no property, value is still null here, so the field is shown empty.
        field.setText(value);
    }

    @Override
    public void storeData(MpUserModel model) {
        String value = field.getText().toString().trim();
        switch (step) {
            case EMAIL:
                model.setEmail(value);
                break;
            case FIRST_NAME:
                model.setFirstName(value);
                break;
            case LAST_NAME:
                model.setName(value);
                break;
            case PASSWORD:
                model.setPassword(field.getText().toString());
                break;
            case ZIP_CODE:
                model.setZipcode(value);
                break;
            case TELEPHONE:
                model.setTelephone(value);
                break;
            default:
                break;
        }
    }
}
