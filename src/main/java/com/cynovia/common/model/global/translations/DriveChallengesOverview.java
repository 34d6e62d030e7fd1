/*
 * Gson fills these public fields from one JSON object by the keys in their annotations; each field
 * is independent and null when its key is missing. The remaining-time and time-until-start texts
 * come in parallel sets of five keys. The class only stores them and does not select which one
 * fits a duration.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveChallengesOverview {

    @SerializedName("challenges_available_text")
    public String challengesAvailableText;

    @SerializedName("challenges_active_text")
    public String challengesActiveText;

    @SerializedName("challenges_ended_text")
    public String challengesEndedText;

    @SerializedName("challenges_xp")
    public String challengesXp;

    @SerializedName("challenges_efficiency")
    public String challengesEfficiency;

    @SerializedName("no_challenges_title_text")
    public String noChallengesTitleText;

    @SerializedName("no_challenges_subtitle_text")
    public String noChallengesSubtitleText;

    @SerializedName("no_journeys_title_text")
    public String noJourneysTitleText;

    @SerializedName("no_journeys_subtitle_text")
    public String noJourneysSubtitleText;

    @SerializedName("no_new_challenges_title")
    public String noNewChallengesTitle;

    @SerializedName("no_new_challenges_subtitle")
    public String noNewChallengesSubtitle;

    /**
     * If a payload omits one of the five remaining variants, only that field stays null while the
     * rest fill normally.
     */
    @SerializedName("challenges_days_remaining")
    public String challengesDaysRemaining;

    @SerializedName("challenges_hours_remaining")
    public String challengesHoursRemaining;

    @SerializedName("challenges_one_day_remaining")
    public String challengesOneDayRemaining;

    @SerializedName("challenges_one_hour_remaining")
    public String challengesOneHourRemaining;

    @SerializedName("challenges_less_than_hour_remaining")
    public String challengesLessThanHourRemaining;

    /**
     * These keys mirror the remaining set one for one, with until_start in place of remaining. The
     * two sets are not tied together, so each field must be added separately.
     */
    @SerializedName("challenges_days_until_start")
    public String challengesDaysUntilStart;

    @SerializedName("challenges_hours_until_start")
    public String challengesHoursUntilStart;

    @SerializedName("challenges_one_day_until_start")
    public String challengesOneDayUntilStart;

    @SerializedName("challenges_one_hour_until_start")
    public String challengesOneHourUntilStart;

    @SerializedName("challenges_less_than_hour_until_start")
    public String challengesLessThanHourUntilStart;

    @SerializedName("challenge_detail_no_connection")
    public String challengeDetailNoConnection;

    @SerializedName("challenge_joined")
    public String challengeJoined;
}
