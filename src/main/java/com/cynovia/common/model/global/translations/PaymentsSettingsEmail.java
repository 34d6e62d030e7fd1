/*
 * Gson fills these eight Strings from the annotated JSON keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsEmail {
    @SerializedName("changes_saved")
    public String changesSaved;
    @SerializedName("email")
    public String email;
    /**
     * Three error keys exist here: one for empty input, one for an already registered email and
     * one general. The class does not choose between them.
     */
    @SerializedName("error_empty_text")
    public String errorEmptyText;
    @SerializedName("error_registered_email")
    public String errorRegisteredEmail;
    @SerializedName("error_text")
    public String errorText;
    @SerializedName("saving_changes")
    public String savingChanges;
    @SerializedName("submit_button")
    public String submitButton;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsEmail() {
    }

}
