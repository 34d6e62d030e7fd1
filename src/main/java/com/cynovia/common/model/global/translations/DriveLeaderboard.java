/*
 * Eight Strings that Gson sets from matching annotated keys. Nothing in the class validates them,
 * so a missing key yields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveLeaderboard {

    @SerializedName("anonymous_text")
    public String anonymousText;

    @SerializedName("no_leaderboards_title")
    public String noLeaderboardsTitle;

    @SerializedName("drive_leaderboard_xp")
    public String driveLeaderboardXp;

    @SerializedName("drive_leaderboard_efficiency")
    public String driveLeaderboardEfficiency;

    @SerializedName("drive_leaderboard_distance")
    public String driveLeaderboardDistance;

    @SerializedName("market_leaderboard_text")
    public String marketLeaderboardText;

    @SerializedName("leaderboard_text")
    public String leaderboardText;

    /**
     * Held as a String, so a JSON number under user_number is still read by Gson as its text form.
     */
    @SerializedName("user_number")
    public String userNumber;
}
