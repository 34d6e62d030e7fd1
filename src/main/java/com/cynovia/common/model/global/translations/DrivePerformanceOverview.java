package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned. Many of these strings also annotate
 * fields in other classes.
 */
public class DrivePerformanceOverview {

    @c(a = "total_time_text")
    public String totalTimeText;

    @c(a = "total_distance_text")
    public String totalDistanceText;

    @c(a = "spider_performance_text")
    public String spiderPerformanceText;

    @c(a = "spider_average_text")
    public String spiderAverageText;

    @c(a = "spider_best_text")
    public String spiderBestText;

    @c(a = "spider_acceleration_text")
    public String spiderAccelerationText;

    @c(a = "spider_braking_text")
    public String spiderBrakingText;

    @c(a = "spider_smooth_text")
    public String spiderSmoothText;

    @c(a = "efficiency_text")
    public String efficiencyText;

    @c(a = "within_text")
    public String withinText;

    @c(a = "to_earn_text")
    public String toEarnText;

    @c(a = "your_overall_xp")
    public String yourOverallXp;

    /**
     * perfection_reached_text and perfection_text are distinct fields.
     */
    @c(a = "perfection_reached_text")
    public String perfectionReachedText;

    @c(a = "perfection_text")
    public String perfectionText;

    @c(a = "journey_history_header_text")
    public String journeyHistoryHeaderText;

    @c(a = "no_journeys_text")
    public String noJourneysText;

    /**
     * The three sync states have separate strings: synchronising, synchronised and not
     * synchronised. no_status_text is a fourth, separate field.
     */
    @c(a = "synchronising_text")
    public String synchronisingText;

    @c(a = "synchronised_text")
    public String synchronisedText;

    @c(a = "not_synchronised_text")
    public String notSynchronisedText;

    @c(a = "no_status_text")
    public String noStatusText;

    @c(a = "tier_status_text")
    public String tierStatusText;

    @c(a = "route_name_placeholder")
    public String routeNamePlaceholder;

    @c(a = "history_overview_empty_text")
    public String historyOverviewEmptyText;
}
