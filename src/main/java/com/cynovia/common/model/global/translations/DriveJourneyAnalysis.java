package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned.
 */
public class DriveJourneyAnalysis {

    /**
     * Each harsh or abrupt event string is followed by a matching tip string in the next field.
     */
    @c(a = "harsh_acceleration_text")
    public String harshAccelerationText;

    @c(a = "harsh_acceleration_tip_text")
    public String harshAccelerationTipText;

    @c(a = "abrupt_breaking_text")
    public String abruptBreakingText;

    @c(a = "abrupt_breaking_tip_text")
    public String abruptBreakingTipText;

    @c(a = "high_speed_tip_text")
    public String highSpeedTipText;

    @c(a = "low_speed_tip_text")
    public String lowSpeedTipText;

    @c(a = "back_route_button")
    public String backRouteButton;

    @c(a = "continue_button")
    public String continueButton;
}
