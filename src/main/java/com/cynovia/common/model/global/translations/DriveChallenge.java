package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * This is the largest holder in the package. It has only public String fields, none initialized,
 * so every one is null until assigned.
 */
public class DriveChallenge {

    @c(a = "screen_title")
    public String screenTitle;

    @c(a = "challenges_finished_as")
    public String challengesFinishedAs;

    @c(a = "reminder_notification_text")
    public String reminderNotificationText;

    /**
     * Four unit strings run from seconds to days. Each is its own field, with no shared fallback
     * between them.
     */
    @c(a = "time_seconds")
    public String timeSeconds;

    @c(a = "time_minutes")
    public String timeMinutes;

    @c(a = "time_hours")
    public String timeHours;

    @c(a = "time_days")
    public String timeDays;

    /**
     * The starts, ends and ended titles are three independent strings.
     */
    @c(a = "time_starts_title")
    public String timeStartsTitle;

    @c(a = "time_ends_title")
    public String timeEndsTitle;

    @c(a = "time_ended_title")
    public String timeEndedTitle;

    @c(a = "ended_not_available")
    public String endedNotAvailable;

    @c(a = "ended_user_results")
    public String endedUserResults;

    @c(a = "efficiency_text")
    public String efficiencyText;

    @c(a = "distance_text")
    public String distanceText;

    @c(a = "journeys_text")
    public String journeysText;

    @c(a = "earned_xp")
    public String earnedXp;

    @c(a = "leaderboard_header_text")
    public String leaderboardHeaderText;

    @c(a = "leaderboard_more_button_text")
    public String leaderboardMoreButtonText;

    @c(a = "leaderboard_num_competitors")
    public String leaderboardNumCompetitors;

    @c(a = "leaderboard_header_ended")
    public String leaderboardHeaderEnded;

    @c(a = "ended_subtitle")
    public String endedSubtitle;

    @c(a = "ended_title")
    public String endedTitle;

    @c(a = "ended_title_won")
    public String endedTitleWon;

    /**
     * Subtitle strings come in four variants: available, available_joined, active and ended. An
     * unset variant reads null rather than another variant's value.
     */
    @c(a = "screen_subtitle_available")
    public String screenSubtitleAvailable;

    @c(a = "screen_subtitle_available_joined")
    public String screenSubtitleAvailableJoined;

    @c(a = "screen_subtitle_active")
    public String screenSubtitleActive;

    @c(a = "screen_subtitle_ended")
    public String screenSubtitleEnded;

    /**
     * Title and description strings come in pairs for four kinds: journeys, distance, efficiency
     * and xp.
     */
    @c(a = "target_info_journeys_title")
    public String targetInfoJourneysTitle;

    @c(a = "target_info_journeys_description")
    public String targetInfoJourneysDescription;

    @c(a = "target_info_distance_title")
    public String targetInfoDistanceTitle;

    @c(a = "target_info_distance_description")
    public String targetInfoDistanceDescription;

    @c(a = "target_info_efficiency_title")
    public String targetInfoEfficiencyTitle;

    @c(a = "target_info_efficiency_description")
    public String targetInfoEfficiencyDescription;

    @c(a = "target_info_xp_title")
    public String targetInfoXpTitle;

    @c(a = "target_info_xp_description")
    public String targetInfoXpDescription;

    @c(a = "rewards_description")
    public String rewardsDescription;

    @c(a = "banner_top_subtitle")
    public String bannerTopSubtitle;

    @c(a = "cell_checkpoint_title")
    public String cellCheckpointTitle;

    @c(a = "cell_share_challenge_text")
    public String cellShareChallengeText;

    @c(a = "cell_share_challenge_subtitle")
    public String cellShareChallengeSubtitle;

    @c(a = "cell_share_challenge_shared_text")
    public String cellShareChallengeSharedText;

    @c(a = "cell_target_title")
    public String cellTargetTitle;

    @c(a = "checkpoints_target_distance")
    public String checkpointsTargetDistance;

    /**
     * The miles and kilometre abbreviations sit in their own fields, next to the plain
     * checkpoints_target_distance string.
     */
    @c(a = "checkpoints_target_distance_mi_abbr")
    public String checkpointsTargetDistanceMiAbbr;

    @c(a = "checkpoints_target_distance_km_abbr")
    public String checkpointsTargetDistanceKmAbbr;

    @c(a = "checkpoints_target_efficiency")
    public String checkpointsTargetEfficiency;

    /**
     * The active and ended variants of the checkpoints target text are independent fields.
     */
    @c(a = "active_checkpoints_target_text")
    public String activeCheckpointsTargetText;

    @c(a = "ended_checkpoints_target_text")
    public String endedCheckpointsTargetText;

    /**
     * Three maximise strings cover xp, efficiency and distance.
     */
    @c(a = "cell_target_maximise_xp_text")
    public String cellTargetMaximiseXpText;

    @c(a = "cell_target_maximise_efficiency_text")
    public String cellTargetMaximiseEfficiencyText;

    @c(a = "cell_target_maximise_distance_text")
    public String cellTargetMaximiseDistanceText;

    @c(a = "cell_checkpoint_description")
    public String cellCheckpointDescription;

    /**
     * The spider_* strings also appear in DriveJourneyDetails and DrivePerformanceOverview. Each
     * class keeps its own copy.
     */
    @c(a = "spider_best_text")
    public String spiderBestText;

    @c(a = "spider_average_text")
    public String spiderAverageText;

    @c(a = "spider_efficiency_text")
    public String spiderEfficiencyText;

    @c(a = "spider_acceleration_text")
    public String spiderAccelerationText;

    @c(a = "spider_braking_text")
    public String spiderBrakingText;

    @c(a = "spider_smooth_text")
    public String spiderSmoothText;

    @c(a = "join_button")
    public String joinButton;

    /**
     * The join_dialog prefix groups four fields: title, subtitle, checkbox and invite text.
     */
    @c(a = "join_dialog_title")
    public String joinDialogTitle;

    @c(a = "join_dialog_subtitle")
    public String joinDialogSubtitle;

    @c(a = "join_dialog_checkbox")
    public String joinDialogCheckbox;

    @c(a = "join_dialog_invite_text")
    public String joinDialogInviteText;

    @c(a = "cell_settings_start_notify_text")
    public String cellSettingsStartNotifyText;

    @c(a = "cell_settings_end_notify_text")
    public String cellSettingsEndNotifyText;

    /**
     * no_complete, not_load and try_again_load are three separate strings.
     */
    @c(a = "no_complete_challenge")
    public String noCompleteChallenge;

    @c(a = "not_load_challenge")
    public String notLoadChallenge;

    @c(a = "try_again_load_challenge")
    public String tryAgainLoadChallenge;

    @c(a = "terms_and_conditions_alert_title")
    public String termsAndConditionsAlertTitle;

    @c(a = "terms_and_conditions_alert_text")
    public String termsAndConditionsAlertText;
}
