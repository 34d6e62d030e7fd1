/*
 * Gson fills these public String fields from a JSON object, matching each field by the key in its
 * SerializedName annotation rather than by its Java name.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveSettings {
    @SerializedName("b2b_profile")
    public String b2bProfile;
    @SerializedName("auto_pause_resume")
    public String autoPauseResume;
    @SerializedName("select_company")
    public String selectCompany;
    @SerializedName("show_personal_details")
    public String showPersonalDetails;
    @SerializedName("update_details")
    public String updateDetails;
    @SerializedName("settings_title")
    public String settingsTitle;
    @SerializedName("logout_button")
    public String logoutButton;
    @SerializedName("logout_account_message")
    public String logoutAccountMessage;
    /**
     * A key missing from the JSON leaves its field null, so a caller should check a label before
     * showing it.
     */
    @SerializedName("delete_button")
    public String deleteButton;
}
