package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned.
 */
public class DriveChallengesOverview {

    @c(a = "challenges_available_text")
    public String challengesAvailableText;

    @c(a = "challenges_active_text")
    public String challengesActiveText;

    @c(a = "challenges_ended_text")
    public String challengesEndedText;

    @c(a = "challenges_xp")
    public String challengesXp;

    @c(a = "challenges_efficiency")
    public String challengesEfficiency;

    @c(a = "no_challenges_title_text")
    public String noChallengesTitleText;

    @c(a = "no_challenges_subtitle_text")
    public String noChallengesSubtitleText;

    @c(a = "no_journeys_title_text")
    public String noJourneysTitleText;

    @c(a = "no_journeys_subtitle_text")
    public String noJourneysSubtitleText;

    @c(a = "no_new_challenges_title")
    public String noNewChallengesTitle;

    @c(a = "no_new_challenges_subtitle")
    public String noNewChallengesSubtitle;

    /**
     * Remaining-time strings come in five forms: days, hours, one day, one hour and less than an
     * hour.
     */
    @c(a = "challenges_days_remaining")
    public String challengesDaysRemaining;

    @c(a = "challenges_hours_remaining")
    public String challengesHoursRemaining;

    @c(a = "challenges_one_day_remaining")
    public String challengesOneDayRemaining;

    @c(a = "challenges_one_hour_remaining")
    public String challengesOneHourRemaining;

    @c(a = "challenges_less_than_hour_remaining")
    public String challengesLessThanHourRemaining;

    /**
     * The until_start strings mirror the remaining set with the same five forms. The two sets
     * share no fields.
     */
    @c(a = "challenges_days_until_start")
    public String challengesDaysUntilStart;

    @c(a = "challenges_hours_until_start")
    public String challengesHoursUntilStart;

    @c(a = "challenges_one_day_until_start")
    public String challengesOneDayUntilStart;

    @c(a = "challenges_one_hour_until_start")
    public String challengesOneHourUntilStart;

    @c(a = "challenges_less_than_hour_until_start")
    public String challengesLessThanHourUntilStart;

    @c(a = "challenge_detail_no_connection")
    public String challengeDetailNoConnection;

    @c(a = "challenge_joined")
    public String challengeJoined;
}
