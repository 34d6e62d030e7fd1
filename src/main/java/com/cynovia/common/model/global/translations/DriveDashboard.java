package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * tier_status_text also annotates fields in DriveHomeScreen and other classes. This class keeps a
 * separate field for it.
 */
public class DriveDashboard {

    @c(a = "shell_drive_side_menu")
    public String shellDriveSideMenu;

    @c(a = "shell_drive_text")
    public String shellDriveText;

    @c(a = "description_text")
    public String descriptionText;

    @c(a = "card_efficiency_text")
    public String cardEfficiencyText;

    @c(a = "tier_status_text")
    public String tierStatusText;
}
