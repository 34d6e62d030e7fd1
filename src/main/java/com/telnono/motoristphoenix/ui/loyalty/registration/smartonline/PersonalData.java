/*
 * Collects one registration form's entries: named personal fields with setters, the raw field
 * list, lists of missing and invalid fields, and a validity flag. Nothing here validates; callers
 * fill the lists and the flag and read them back.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import com.cynovia.common.AppSettings;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserFieldParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the user entered in the dynamic registration form: the known personal fields, every field's
 * raw value, the fields left missing or invalid, and whether the whole form is valid. The country
 * is the market's, as the form asks for none.
 */
public class PersonalData {

    private String firstName;
    private String lastName;
    private String email;
    private String postCode;
    private Date birthDate;
    /**
     * Read once when the object is built. It is null when AppSettings has no current locale, and
     * later locale changes do not reach it.
     */
    private final String country = AppSettings.currentLocale != null ? AppSettings.currentLocale.getCountryCode() : null;
    /**
     * False until setValid is called.
     */
    private boolean valid;
    /**
     * Null until setFieldParams is called; the list is stored as given, not copied.
     */
    private List<LoyaltyPersonalizeUserFieldParam> fieldParams;
    /**
     * Both lists only grow: adding never checks for duplicates, nothing removes entries, and the
     * getters hand out the live lists.
     */
    private final List<LoyaltyPersonalizeUserFieldParam> missingFields = new ArrayList<>();
    private final List<LoyaltyPersonalizeUserFieldParam> invalidFields = new ArrayList<>();

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * postCode and birthDate can be set but have no getters here.
     */
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getCountry() {
        return country;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public List<LoyaltyPersonalizeUserFieldParam> getFieldParams() {
        return fieldParams;
    }

    public void setFieldParams(List<LoyaltyPersonalizeUserFieldParam> fieldParams) {
        this.fieldParams = fieldParams;
    }

    public List<LoyaltyPersonalizeUserFieldParam> getMissingFields() {
        return missingFields;
    }

    public void addMissingField(LoyaltyPersonalizeUserFieldParam field) {
        missingFields.add(field);
    }

    public List<LoyaltyPersonalizeUserFieldParam> getInvalidFields() {
        return invalidFields;
    }

    public void addInvalidField(LoyaltyPersonalizeUserFieldParam field) {
        invalidFields.add(field);
    }
}
