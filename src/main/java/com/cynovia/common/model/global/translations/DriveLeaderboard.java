package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned.
 */
public class DriveLeaderboard {

    @c(a = "anonymous_text")
    public String anonymousText;

    @c(a = "no_leaderboards_title")
    public String noLeaderboardsTitle;

    /**
     * Three drive_leaderboard strings cover xp, efficiency and distance.
     */
    @c(a = "drive_leaderboard_xp")
    public String driveLeaderboardXp;

    @c(a = "drive_leaderboard_efficiency")
    public String driveLeaderboardEfficiency;

    @c(a = "drive_leaderboard_distance")
    public String driveLeaderboardDistance;

    @c(a = "market_leaderboard_text")
    public String marketLeaderboardText;

    @c(a = "leaderboard_text")
    public String leaderboardText;

    @c(a = "user_number")
    public String userNumber;
}
