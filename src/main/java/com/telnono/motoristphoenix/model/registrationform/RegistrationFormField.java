/*
 * Describes one field of a registration form for Gson: a numeric "order_id", a kind chosen from a
 * fixed set of JSON type strings, and a parameter object whose meaningful entries depend on that
 * kind.
 */
package com.telnono.motoristphoenix.model.registrationform;

import com.google.gson.annotations.SerializedName;

public class RegistrationFormField {

    /**
     * Each constant is bound to the snake_case string the JSON uses, so Gson matches on those
     * strings rather than on the constant names; a type string that none of them matches is not
     * converted to any of these constants.
     */
    public enum RegistrationFieldType {
        @SerializedName(value = "text_field")
        TEXT_FIELD,
        @SerializedName(value = "date_field")
        DATE_FIELD,
        @SerializedName(value = "select_field")
        SELECT_FIELD,
        @SerializedName(value = "legal_text")
        LEGAL_FIELD,
        @SerializedName(value = "info_text_field")
        INFO_FIELD
    }

    ;

    /**
     * Read from "order_id"; nullable because it is a boxed Integer and Gson leaves it null when
     * the key is absent.
     */
    @SerializedName(value = "order_id")
    private Integer id;
    private RegistrationFieldType type;
    private RegistrationFormParams params;

    @Override
    public String toString() {
        return "RegistrationFormField [id=" + id + ", type=" + type + ", params=" + params + "]";
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public RegistrationFieldType getType() {
        return type;
    }

    public void setType(RegistrationFieldType type) {
        this.type = type;
    }

    public RegistrationFormParams getParams() {
        return params;
    }

    public void setParams(RegistrationFormParams params) {
        this.params = params;
    }

}
