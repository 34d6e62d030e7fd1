package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the change-password screen strings, mapped by Gson from the annotated keys. They are
 * public fields with no getters, and each is null when its key is missing.
 */
public final class SettingsChangePassword {

    @SerializedName("title_my_account")
    public String titleMyAccount;
    @SerializedName("subtitle_change_password")
    public String subtitleChangePassword;
    @SerializedName("placeholder_old_password")
    public String placeholderOldPassword;
    @SerializedName("placeholder_new_password")
    public String placeholderNewPassword;
    @SerializedName("placeholder_confirm_password")
    public String placeholderConfirmPassword;
    @SerializedName("text_password_changes")
    public String textPasswordChanges;
    @SerializedName("button_change_password")
    public String buttonChangePassword;
    @SerializedName("password_change_success")
    public String passwordChangeSuccess;
    @SerializedName("password_change_success_ok_button")
    public String passwordChangeSuccessOkButton;
    /**
     * unknown_error, internet_needed and button_ok are read into this class's own fields,
     * independent of the same-named keys in other classes.
     */
    @SerializedName("unknown_error")
    public String unknownError;
    @SerializedName("internet_needed")
    public String internetNeeded;
    @SerializedName("button_ok")
    public String buttonOk;
    /**
     * The old-password and new-password mismatch messages come from separate keys, so the two
     * checks can show different texts, and either one may be null.
     */
    @SerializedName("alert_password_mismatch_old")
    public String alertPasswordMismatchOld;
    @SerializedName("alert_password_mismatch_new")
    public String alertPasswordMismatchNew;
    @SerializedName("alert_password_characters")
    public String alertPasswordCharacters;
}
