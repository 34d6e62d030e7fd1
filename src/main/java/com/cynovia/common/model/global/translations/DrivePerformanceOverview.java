/*
 * Gson fills these public Strings from one JSON object, one field per key in its SerializedName
 * annotation, and the class has no other code. Keys absent from the payload leave their fields
 * null, and keys the class does not declare are skipped. A new payload key therefore does nothing
 * until a matching annotated field exists here.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DrivePerformanceOverview {

    /**
     * total_time_text and total_distance_text also appear in DriveCompareUsers and
     * DriveJourneyDetails, and each class binds them separately.
     */
    @SerializedName("total_time_text")
    public String totalTimeText;

    @SerializedName("total_distance_text")
    public String totalDistanceText;

    @SerializedName("spider_performance_text")
    public String spiderPerformanceText;

    @SerializedName("spider_average_text")
    public String spiderAverageText;

    @SerializedName("spider_best_text")
    public String spiderBestText;

    @SerializedName("spider_acceleration_text")
    public String spiderAccelerationText;

    @SerializedName("spider_braking_text")
    public String spiderBrakingText;

    @SerializedName("spider_smooth_text")
    public String spiderSmoothText;

    @SerializedName("efficiency_text")
    public String efficiencyText;

    @SerializedName("within_text")
    public String withinText;

    @SerializedName("to_earn_text")
    public String toEarnText;

    @SerializedName("your_overall_xp")
    public String yourOverallXp;

    @SerializedName("perfection_reached_text")
    public String perfectionReachedText;

    @SerializedName("perfection_text")
    public String perfectionText;

    @SerializedName("journey_history_header_text")
    public String journeyHistoryHeaderText;

    @SerializedName("no_journeys_text")
    public String noJourneysText;

    /**
     * The synchronising, synchronised and not_synchronised keys, plus no_status_text, are separate
     * fields. The class holds no state linking them to a status.
     */
    @SerializedName("synchronising_text")
    public String synchronisingText;

    @SerializedName("synchronised_text")
    public String synchronisedText;

    @SerializedName("not_synchronised_text")
    public String notSynchronisedText;

    @SerializedName("no_status_text")
    public String noStatusText;

    @SerializedName("tier_status_text")
    public String tierStatusText;

    @SerializedName("route_name_placeholder")
    public String routeNamePlaceholder;

    @SerializedName("history_overview_empty_text")
    public String historyOverviewEmptyText;
}
