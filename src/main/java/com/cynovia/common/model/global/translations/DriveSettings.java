package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Every field is a public, non-final String with no initial value, so each stays null until
 * something assigns it, and readers must allow for null. Unlike the Frn and Sol classes in this
 * package, this class is not final and can be subclassed.
 */
public class DriveSettings {
    @c(a = "b2b_profile")
    public String b2bProfile;
    @c(a = "auto_pause_resume")
    public String autoPauseResume;
    @c(a = "select_company")
    public String selectCompany;
    @c(a = "show_personal_details")
    public String showPersonalDetails;
    @c(a = "update_details")
    public String updateDetails;
    @c(a = "settings_title")
    public String settingsTitle;
    @c(a = "logout_button")
    public String logoutButton;
    @c(a = "logout_account_message")
    public String logoutAccountMessage;
    @c(a = "delete_button")
    public String deleteButton;
}
