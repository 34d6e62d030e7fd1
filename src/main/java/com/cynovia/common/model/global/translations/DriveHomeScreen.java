/*
 * Gson fills ten public Strings from one JSON object by their annotated keys. Each _tab key maps
 * to one field, and any missing key leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveHomeScreen {
    @SerializedName("screen_title")
    public String screenTitle;

    /**
     * tier_status_text is also read by DriveDashboard and other classes, and each class binds it
     * separately.
     */
    @SerializedName("tier_status_text")
    public String tierStatusText;

    @SerializedName("efficiency_text")
    public String efficiencyText;

    @SerializedName("start_drive_tab")
    public String startDriveTab;

    @SerializedName("challenges_tab")
    public String challengesTab;

    @SerializedName("ranking_tab")
    public String rankingTab;

    @SerializedName("leaderboards_tab")
    public String leaderboardsTab;

    @SerializedName("driving_tips_tab")
    public String drivingTipsTab;

    @SerializedName("performance_tab")
    public String performanceTab;

    @SerializedName("add_vehicle_button")
    public String addVehicleButton;
}
