/*
 * Gson reads eight String values into these fields by their annotated keys. For example,
 * {"continue_button":"C"} sets continueButton to "C" and leaves the rest null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveJourneyAnalysis {

    @SerializedName("harsh_acceleration_text")
    public String harshAccelerationText;

    @SerializedName("harsh_acceleration_tip_text")
    public String harshAccelerationTipText;

    /**
     * The key is spelled abrupt_breaking, and the payload must send it that way for Gson to fill
     * this field.
     */
    @SerializedName("abrupt_breaking_text")
    public String abruptBreakingText;

    @SerializedName("abrupt_breaking_tip_text")
    public String abruptBreakingTipText;

    @SerializedName("high_speed_tip_text")
    public String highSpeedTipText;

    @SerializedName("low_speed_tip_text")
    public String lowSpeedTipText;

    @SerializedName("back_route_button")
    public String backRouteButton;

    @SerializedName("continue_button")
    public String continueButton;
}
