/*
 * Five String fields bound by Gson to the annotated JSON keys. The field names differ from the
 * keys only in case style, and absent keys yield null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveDashboard {

    @SerializedName("shell_drive_side_menu")
    public String shellDriveSideMenu;

    @SerializedName("shell_drive_text")
    public String shellDriveText;

    @SerializedName("description_text")
    public String descriptionText;

    @SerializedName("card_efficiency_text")
    public String cardEfficiencyText;

    @SerializedName("tier_status_text")
    public String tierStatusText;
}
