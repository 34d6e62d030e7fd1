/*
 * Holds the change-email screen strings as public fields. Gson fills them from JSON by the
 * annotated keys and leaves null any key the JSON lacks.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SettingsChangeEmail {

    /**
     * Keys such as title_my_account, unknown_error, internet_needed and button_ok also appear in
     * other classes here. Gson resolves keys within one JSON object per class, so the repeats do
     * not clash.
     */
    @SerializedName("title_my_account")
    public String titleMyAccount;
    @SerializedName("subtitle_change_email")
    public String subtitleChangeEmail;
    @SerializedName("placeholder_old_email")
    public String placeholderOldEmail;
    @SerializedName("placeholder_new_email")
    public String placeholderNewEmail;
    @SerializedName("placeholder_confirm_email")
    public String placeholderConfirmEmail;
    @SerializedName("text_email_changes")
    public String textEmailChanges;
    @SerializedName("button_change_email")
    public String buttonChangeEmail;
    @SerializedName("email_change_success")
    public String emailChangeSuccess;
    @SerializedName("email_change_success_ok_button")
    public String emailChangeSuccessOkButton;
    @SerializedName("email_change_fail_old_email")
    public String emailChangeFailOldEmail;
    @SerializedName("unknown_error")
    public String unknownError;
    @SerializedName("internet_needed")
    public String internetNeeded;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("alert_email_mismatch_new")
    public String alertEmailMismatchNew;
    @SerializedName("alert_email_characters")
    public String alertEmailCharacters;
}
