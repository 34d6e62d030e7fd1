package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned. tier_status_text here is separate
 * from the same string elsewhere.
 */
public class DrivePerformanceTierExplanation {

    @c(a = "tier_explanation_header_text")
    public String tierExplanationHeaderText;

    @c(a = "tier_status_text")
    public String tierStatusText;

    @c(a = "min_distance_drive_ranking_text")
    public String minDistanceDriveRankingText;

    @c(a = "efficiency_drive_ranking_text")
    public String efficiencyDriveRankingText;
}
