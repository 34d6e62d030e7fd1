package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds public String fields, each null until assigned.
 */
public class DriveHomeScreen {
    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "tier_status_text")
    public String tierStatusText;

    @c(a = "efficiency_text")
    public String efficiencyText;

    /**
     * Six tab strings, from start_drive through performance, each have their own field.
     */
    @c(a = "start_drive_tab")
    public String startDriveTab;

    @c(a = "challenges_tab")
    public String challengesTab;

    @c(a = "ranking_tab")
    public String rankingTab;

    @c(a = "leaderboards_tab")
    public String leaderboardsTab;

    @c(a = "driving_tips_tab")
    public String drivingTipsTab;

    @c(a = "performance_tab")
    public String performanceTab;

    @c(a = "add_vehicle_button")
    public String addVehicleButton;
}
