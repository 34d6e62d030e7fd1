/*
 * Gson sets each of these nine public Strings from the JSON key in its annotation. Keys the class
 * does not declare are ignored, and missing ones stay null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveCompareUsers {

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("general_statistics_header")
    public String generalStatisticsHeader;

    @SerializedName("total_time_text")
    public String totalTimeText;

    @SerializedName("total_distance_text")
    public String totalDistanceText;

    @SerializedName("journeys_text")
    public String journeysText;

    @SerializedName("efficiency_text")
    public String efficiencyText;

    /**
     * Similar keys elsewhere carry a spider_ prefix; here the payload must send the plain
     * acceleration_text key.
     */
    @SerializedName("acceleration_text")
    public String accelerationText;

    @SerializedName("braking_text")
    public String brakingText;

    @SerializedName("smooth_text")
    public String smoothText;
}
