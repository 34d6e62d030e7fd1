/*
 * Gson maps eight JSON keys onto these public Strings by their annotations. The class has no
 * logic, so each value is stored as sent and left null when absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveGeneralAlerts {

    @SerializedName("long_pause_alert")
    public String longPauseAlert;

    @SerializedName("cheating_detected")
    public String cheatingDetected;

    @SerializedName("delete_journey")
    public String deleteJourney;

    /**
     * Gson binds by this exact string, so the long key must match the payload character for
     * character.
     */
    @SerializedName("alert_card_shell_drive_no_location_services")
    public String alertCardShellDriveNoLocationServices;

    @SerializedName("notification_bar_text")
    public String notificationBarText;

    @SerializedName("cancel_button")
    public String cancelButton;

    @SerializedName("ok_button")
    public String okButton;

    @SerializedName("leave_screen_end_route")
    public String leaveScreenEndRoute;
}
