package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

public class DriveChallengeLeaderboard {

    @c(a = "leaderboard_title")
    public String leaderboardTitle;

    /**
     * The yes and no qualifying criteria strings are separate fields, and either may be null on
     * its own.
     */
    @c(a = "qualifying_criteria_yes")
    public String qualifyingCriteriaYes;

    @c(a = "qualifying_criteria_no")
    public String qualifyingCriteriaNo;

    @c(a = "all_checkpoints_reached")
    public String allCheckpointsReached;
}
