/*
 * Gson binds four JSON keys to these public Strings by their annotations, so the key text, not the
 * field name, decides what fills each one.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DrivePerformanceTierExplanation {

    @SerializedName("tier_explanation_header_text")
    public String tierExplanationHeaderText;

    @SerializedName("tier_status_text")
    public String tierStatusText;

    @SerializedName("min_distance_drive_ranking_text")
    public String minDistanceDriveRankingText;

    @SerializedName("efficiency_drive_ranking_text")
    public String efficiencyDriveRankingText;
}
