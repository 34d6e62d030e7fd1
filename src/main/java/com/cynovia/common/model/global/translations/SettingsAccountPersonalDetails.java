/*
 * Holds the strings for the personal-details account screen, read by Gson from a JSON object using
 * the keys in the annotations. The fields are public and mutable, have no getters, and stay null
 * when their key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SettingsAccountPersonalDetails {

    @SerializedName("title_my_account")
    public String titleMyAccount;
    @SerializedName("delete_profile")
    public String deleteProfile;
    @SerializedName("delete_profile_alert")
    public String deleteProfileAlert;
    @SerializedName("subtitle_personal_details")
    public String subtitlePersonalDetails;
    @SerializedName("button_save_changes")
    public String buttonSaveChanges;
    @SerializedName("alert_email_format")
    public String alertEmailFormat;
    @SerializedName("alert_postcode_format")
    public String alertPostcodeFormat;
    @SerializedName("form_not_complete")
    public String formNotComplete;
    @SerializedName("alert_ok")
    public String alertOk;
    @SerializedName("check_eurocard_yes")
    public String checkEurocardYes;
    @SerializedName("check_eurocard_no")
    public String checkEurocardNo;
    @SerializedName("eurocard_title")
    public String eurocardTitle;
    @SerializedName("alert_changes_saved")
    public String alertChangesSaved;
    @SerializedName("zalmevo_types_title")
    public String zalmevoTypesTitle;
    /**
     * The annotation text must match the JSON key character for character. Changing its spelling
     * here alone leaves this field silently null.
     */
    @SerializedName("configure_sequrity_question_error_message")
    public String configureSequrityQuestionErrorMessage;
    @SerializedName("no_internet")
    public String noInternet;
}
