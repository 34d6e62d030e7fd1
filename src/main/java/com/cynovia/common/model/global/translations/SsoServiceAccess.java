/*
 * Holds the strings for drive service access: button labels for the logged-in and logged-out
 * states, a title, a description and a yes/no dialog. Gson fills them by key. Each getter returns
 * its field unchanged, so a missing key yields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SsoServiceAccess {

    /**
     * Logged-in and logged-out button labels are separate keys, so the caller must pick the one
     * matching the session state. Either can be null.
     */
    @SerializedName("drive_button_logged_in")
    public String driveButtonLoggedIn;
    @SerializedName("drive_button_logged_out")
    public String driveButtonLoggedOut;
    @SerializedName("drive_text_title")
    public String driveTextTitle;
    @SerializedName("drive_text_description")
    public String driveTextDescription;
    /**
     * The dialog text and its yes and no labels are read independently, so any one can be missing
     * while the others are present.
     */
    @SerializedName("drive_dialog_text")
    public String driveDialogText;
    @SerializedName("drive_dialog_button_yes")
    public String driveDialogButtonYes;
    @SerializedName("drive_dialog_button_no")
    public String driveDialogButtonNo;

    public String getDriveButtonLoggedIn() {
        return this.driveButtonLoggedIn;
    }

    public String getDriveButtonLoggedOut() {
        return this.driveButtonLoggedOut;
    }

    public String getDriveDialogButtonNo() {
        return this.driveDialogButtonNo;
    }

    public String getDriveDialogButtonYes() {
        return this.driveDialogButtonYes;
    }

    public String getDriveDialogText() {
        return this.driveDialogText;
    }

    public String getDriveTextDescription() {
        return this.driveTextDescription;
    }

    public String getDriveTextTitle() {
        return this.driveTextTitle;
    }
}
