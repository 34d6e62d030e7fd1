/*
 * Gson fills these thirteen Strings from the JSON keys in their annotations, leaving null any
 * field whose key is missing. The class holds text only and runs no password checks.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsPassword {
    @SerializedName("alert_text_enter_valid_password")
    public String alertTextEnterValidPassword;
    @SerializedName("alert_text_invalid_password")
    public String alertTextInvalidPassword;
    /**
     * The key lacks the alert_text prefix that the field name carries. The annotation string, not
     * the field name, must match the JSON.
     */
    @SerializedName("wrong_current_password")
    public String alertWrongCurrentPassword;
    @SerializedName("changes_saved")
    public String changesSaved;
    @SerializedName("new_password")
    public String newPassword;
    @SerializedName("old_password")
    public String oldPassword;
    @SerializedName("saving_changes")
    public String savingChanges;
    @SerializedName("submit_button")
    public String submitButton;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("validation_length")
    public String validationLength;
    @SerializedName("validation_number")
    public String validationNumber;
    @SerializedName("validation_uppercase")
    public String validationUppercase;

    public PaymentsSettingsPassword() {
    }
}
