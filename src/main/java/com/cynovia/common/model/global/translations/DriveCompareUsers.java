package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Several strings here, such as efficiency_text and journeys_text, also annotate fields in other
 * classes. Each class stores its own value.
 */
public class DriveCompareUsers {

    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "general_statistics_header")
    public String generalStatisticsHeader;

    @c(a = "total_time_text")
    public String totalTimeText;

    @c(a = "total_distance_text")
    public String totalDistanceText;

    @c(a = "journeys_text")
    public String journeysText;

    @c(a = "efficiency_text")
    public String efficiencyText;

    @c(a = "acceleration_text")
    public String accelerationText;

    @c(a = "braking_text")
    public String brakingText;

    @c(a = "smooth_text")
    public String smoothText;
}
