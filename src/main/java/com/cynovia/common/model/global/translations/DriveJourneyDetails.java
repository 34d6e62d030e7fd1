/*
 * Gson fills these public Strings from one JSON object, matching each by the key in its
 * SerializedName annotation and leaving absent keys null. The class has no declared constructor or
 * methods, so there is no fallback text.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveJourneyDetails {

    @SerializedName("journey_details_title")
    public String journeyDetailsTitle;

    @SerializedName("total_earned_xp")
    public String totalEarnedXp;

    /**
     * The spider_ keys here cover current, performance, average and three measures. There is no
     * spider_best_text field as in DrivePerformanceOverview, so Gson skips that key in this
     * object.
     */
    @SerializedName("spider_current_text")
    public String spiderCurrentText;

    @SerializedName("spider_performance_text")
    public String spiderPerformanceText;

    @SerializedName("spider_average_text")
    public String spiderAverageText;

    @SerializedName("spider_acceleration_text")
    public String spiderAccelerationText;

    @SerializedName("spider_braking_text")
    public String spiderBrakingText;

    @SerializedName("spider_smooth_text")
    public String spiderSmoothText;

    @SerializedName("journey_efficiency_text")
    public String journeyEfficiencyText;

    @SerializedName("tips_header_text")
    public String tipsHeaderText;

    @SerializedName("total_distance_text")
    public String totalDistanceText;

    @SerializedName("total_time_text")
    public String totalTimeText;

    @SerializedName("continue_button")
    public String continueButton;

    @SerializedName("delete_journey_button")
    public String deleteJourneyButton;

    @SerializedName("loading_route_text")
    public String loadingRouteText;

    /**
     * The four name_journey_ keys are independent; a payload with only the title leaves the other
     * three null.
     */
    @SerializedName("name_journey_title")
    public String nameJourneyTitle;

    @SerializedName("name_journey_subtitle")
    public String nameJourneySubtitle;

    @SerializedName("name_journey_text")
    public String nameJourneyText;

    @SerializedName("name_journey_save_button")
    public String nameJourneySaveButton;
}
