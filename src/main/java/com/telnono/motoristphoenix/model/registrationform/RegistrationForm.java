/*
 * Gson target for a payload whose "form_fields" array becomes an ordered list of registration
 * field descriptors, exposed through a plain getter and setter.
 */
package com.telnono.motoristphoenix.model.registrationform;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationForm {

    @SerializedName(value = "form_fields")
    private List<RegistrationFormField> fieldList;

    public List<RegistrationFormField> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<RegistrationFormField> fieldList) {
        this.fieldList = fieldList;
    }
}
