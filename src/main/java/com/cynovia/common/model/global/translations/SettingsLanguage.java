/*
 * Holds the language-selection strings plus a login prompt and a logout dialog, all filled by Gson
 * from the annotated keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SettingsLanguage {

    @SerializedName("title_language")
    public String titleLanguage;
    @SerializedName("alert_log_in_message")
    public String alertLogInMessage;
    @SerializedName("alert_log_in_ok")
    public String alertLogInOk;
    @SerializedName("alert_log_in_cancel")
    public String alertLogInCancel;
    /**
     * The Java name logoutdialogTitle differs in case from the other logout fields. Only the
     * annotation key logout_dialog_title matters to Gson.
     */
    @SerializedName("logout_dialog_title")
    public String logoutdialogTitle;
    @SerializedName("logout_dialog_main_text")
    public String logoutDialogMainText;
    @SerializedName("logout_dialog_cancel_button")
    public String logoutDialogCancelButton;
    @SerializedName("logout_dialog_continue_button")
    public String logoutDialogContinueButton;
}
