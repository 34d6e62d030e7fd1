package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields with no initializers, so any field not assigned reads null.
 */
public class DriveGeneralAlerts {

    @c(a = "long_pause_alert")
    public String longPauseAlert;

    @c(a = "cheating_detected")
    public String cheatingDetected;

    @c(a = "delete_journey")
    public String deleteJourney;

    @c(a = "alert_card_shell_drive_no_location_services")
    public String alertCardShellDriveNoLocationServices;

    @c(a = "notification_bar_text")
    public String notificationBarText;

    /**
     * cancel_button and ok_button are plain button strings, kept apart from the alert texts.
     */
    @c(a = "cancel_button")
    public String cancelButton;

    @c(a = "ok_button")
    public String okButton;

    @c(a = "leave_screen_end_route")
    public String leaveScreenEndRoute;
}
