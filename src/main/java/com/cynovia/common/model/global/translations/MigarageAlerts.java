/*
 * Maps a flat JSON object of alert and error strings onto public String fields through Gson, one
 * field per @SerializedName key; JSON keys with no matching field are ignored.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageAlerts {
    @SerializedName("missing_vehicle_dialog_title")
    public String missingVehicleDialogTitle;
    @SerializedName("missing_vehicle_dialog_text")
    public String missingVehicleDialogText;
    @SerializedName("alert_login")
    public String alertLogin;
    /**
     * error_login and error_login_again are distinct keys; renaming either Java field is harmless,
     * but changing the annotation text changes which key is read.
     */
    @SerializedName("error_login")
    public String errorLogin;
    @SerializedName("error_login_again")
    public String errorLoginAgain;
    @SerializedName("no_email_app")
    public String noEmailApp;
    @SerializedName("choose_email_app")
    public String chooseEmailApp;
    @SerializedName("no_installed_app")
    public String noInstalledApp;
    @SerializedName("select_expiry_date")
    public String selectExpiryDate;
    @SerializedName("multiple_reminders_notification")
    public String multipleRemindersNotification;
}
