/*
 * Four String fields that Gson fills from the matching annotated keys of one JSON object, leaving
 * any key the payload lacks as null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveChallengeLeaderboard {

    @SerializedName("leaderboard_title")
    public String leaderboardTitle;

    @SerializedName("qualifying_criteria_yes")
    public String qualifyingCriteriaYes;

    @SerializedName("qualifying_criteria_no")
    public String qualifyingCriteriaNo;

    @SerializedName("all_checkpoints_reached")
    public String allCheckpointsReached;
}
