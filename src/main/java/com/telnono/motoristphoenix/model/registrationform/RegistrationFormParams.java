/*
 * Holds the per-field settings of a registration form field as Gson reads them from JSON: label,
 * limits, default and current values, required flag, date pattern and selectable reward options.
 * Only some entries apply to a given field kind, so any of them can be null. Two getters derive
 * values instead of returning fields: the numeric flag is the inverse of the data-format flag, and
 * the date pattern is rewritten to lowercase day and year letters.
 */
package com.telnono.motoristphoenix.model.registrationform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegistrationFormParams implements Serializable {


    private static final long serialVersionUID = 7079418950525158179L;
    @SerializedName(value = "field_id")
    private String fieldId;
    @SerializedName(value = "before_text")
    private String label;
    @SerializedName(value = "max_length")
    private Integer maxLength;
    /**
     * The JSON "data_format" key is read straight into a Boolean, so the payload must carry true,
     * false or null there for Gson to accept it.
     */
    @SerializedName(value = "data_format")
    private Boolean text;
    @SerializedName(value = "default_value")
    private String defaultValue;
    @SerializedName(value = "text")
    private String infoText;
    @SerializedName(value = "date_format")
    private String dateFormat;
    private Boolean required;
    @SerializedName(value = "value")
    private String value;
    @SerializedName(value = "multiple")
    private Boolean multipleChoise;
    private List<RegistrationFormRewardOption> options;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Boolean isText() {
        return text;
    }

    /**
     * Tri-state inverse of the data-format flag: null stays null, true gives false and false gives
     * true, so callers must null-check before unboxing.
     */
    public Boolean isNumeric() {
        return text == null ? null : !text;
    }

    public void setText(Boolean text) {
        this.text = text;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getDateFormat() {
        // Both replaceAll calls treat their first argument as a regex, but single letters match
        // literally, so every uppercase D and Y becomes lowercase, e.g. "DD/MM/YYYY" becomes
        // "dd/MM/yyyy" while "MM" is untouched. The stored pattern must be non-null here, or the
        // first call throws NullPointerException.
        return dateFormat.replaceAll("D", "d").replaceAll("Y", "y");
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean isMultipleChoise() {
        return multipleChoise;
    }

    public void setMultipleChoise(Boolean multipleChoise) {
        this.multipleChoise = multipleChoise;
    }

    public List<RegistrationFormRewardOption> getOptions() {
        return options;
    }

    public void setOptions(List<RegistrationFormRewardOption> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // Includes only the id, label and data-format flag, not every parameter.
        return "RegistrationFormParams [fieldId=" + fieldId + ", label=" + label + ", text=" + text + "]";
    }


}
