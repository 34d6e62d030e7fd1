/*
 * Gson fills these public String fields from one JSON object, one field per key named in its
 * SerializedName annotation, with no declared constructor, defaults or validation. The fields are
 * independent: nothing here links a title to its description or picks between related keys. A
 * payload that supplies only some of them leaves the rest null, and anything reading them must
 * cope with that. Renaming a Java field is harmless because Gson binds by the annotation, but
 * editing a key string stops that field being filled.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveChallenge {

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("challenges_finished_as")
    public String challengesFinishedAs;

    @SerializedName("reminder_notification_text")
    public String reminderNotificationText;

    /**
     * The seconds, minutes, hours and days keys map to four separate fields. This class only
     * stores them, and nothing here chooses a unit.
     */
    @SerializedName("time_seconds")
    public String timeSeconds;

    @SerializedName("time_minutes")
    public String timeMinutes;

    @SerializedName("time_hours")
    public String timeHours;

    @SerializedName("time_days")
    public String timeDays;

    @SerializedName("time_starts_title")
    public String timeStartsTitle;

    @SerializedName("time_ends_title")
    public String timeEndsTitle;

    @SerializedName("time_ended_title")
    public String timeEndedTitle;

    @SerializedName("ended_not_available")
    public String endedNotAvailable;

    @SerializedName("ended_user_results")
    public String endedUserResults;

    @SerializedName("efficiency_text")
    public String efficiencyText;

    /**
     * distance_text and efficiency_text also appear in other classes. Gson scopes a key to the
     * class being read, so they never collide.
     */
    @SerializedName("distance_text")
    public String distanceText;

    @SerializedName("journeys_text")
    public String journeysText;

    @SerializedName("earned_xp")
    public String earnedXp;

    @SerializedName("leaderboard_header_text")
    public String leaderboardHeaderText;

    @SerializedName("leaderboard_more_button_text")
    public String leaderboardMoreButtonText;

    /**
     * Gson reads a JSON number here as its string form, so a numeric value still arrives as text.
     * An object or array under this key makes parsing fail.
     */
    @SerializedName("leaderboard_num_competitors")
    public String leaderboardNumCompetitors;

    @SerializedName("leaderboard_header_ended")
    public String leaderboardHeaderEnded;

    @SerializedName("ended_subtitle")
    public String endedSubtitle;

    @SerializedName("ended_title")
    public String endedTitle;

    @SerializedName("ended_title_won")
    public String endedTitleWon;

    @SerializedName("screen_subtitle_available")
    public String screenSubtitleAvailable;

    @SerializedName("screen_subtitle_available_joined")
    public String screenSubtitleAvailableJoined;

    @SerializedName("screen_subtitle_active")
    public String screenSubtitleActive;

    @SerializedName("screen_subtitle_ended")
    public String screenSubtitleEnded;

    /**
     * Title and description keys come in pairs for journeys, distance, efficiency and xp. Each
     * half is read on its own, so a payload with only the title leaves the description null.
     */
    @SerializedName("target_info_journeys_title")
    public String targetInfoJourneysTitle;

    @SerializedName("target_info_journeys_description")
    public String targetInfoJourneysDescription;

    @SerializedName("target_info_distance_title")
    public String targetInfoDistanceTitle;

    @SerializedName("target_info_distance_description")
    public String targetInfoDistanceDescription;

    @SerializedName("target_info_efficiency_title")
    public String targetInfoEfficiencyTitle;

    @SerializedName("target_info_efficiency_description")
    public String targetInfoEfficiencyDescription;

    @SerializedName("target_info_xp_title")
    public String targetInfoXpTitle;

    @SerializedName("target_info_xp_description")
    public String targetInfoXpDescription;

    @SerializedName("rewards_description")
    public String rewardsDescription;

    @SerializedName("banner_top_subtitle")
    public String bannerTopSubtitle;

    @SerializedName("cell_checkpoint_title")
    public String cellCheckpointTitle;

    @SerializedName("cell_share_challenge_text")
    public String cellShareChallengeText;

    @SerializedName("cell_share_challenge_subtitle")
    public String cellShareChallengeSubtitle;

    @SerializedName("cell_share_challenge_shared_text")
    public String cellShareChallengeSharedText;

    @SerializedName("cell_target_title")
    public String cellTargetTitle;

    @SerializedName("checkpoints_target_distance")
    public String checkpointsTargetDistance;

    /**
     * The mi and km abbreviations are kept in separate fields, and both are filled whenever
     * present. The class does not know which unit applies.
     */
    @SerializedName("checkpoints_target_distance_mi_abbr")
    public String checkpointsTargetDistanceMiAbbr;

    @SerializedName("checkpoints_target_distance_km_abbr")
    public String checkpointsTargetDistanceKmAbbr;

    @SerializedName("checkpoints_target_efficiency")
    public String checkpointsTargetEfficiency;

    @SerializedName("active_checkpoints_target_text")
    public String activeCheckpointsTargetText;

    @SerializedName("ended_checkpoints_target_text")
    public String endedCheckpointsTargetText;

    @SerializedName("cell_target_maximise_xp_text")
    public String cellTargetMaximiseXpText;

    @SerializedName("cell_target_maximise_efficiency_text")
    public String cellTargetMaximiseEfficiencyText;

    @SerializedName("cell_target_maximise_distance_text")
    public String cellTargetMaximiseDistanceText;

    @SerializedName("cell_checkpoint_description")
    public String cellCheckpointDescription;

    /**
     * Six spider_ keys follow. Adding another needs both a field and a matching annotation. A
     * second field reusing a key already declared in this class makes Gson reject the class with
     * an exception.
     */
    @SerializedName("spider_best_text")
    public String spiderBestText;

    @SerializedName("spider_average_text")
    public String spiderAverageText;

    @SerializedName("spider_efficiency_text")
    public String spiderEfficiencyText;

    @SerializedName("spider_acceleration_text")
    public String spiderAccelerationText;

    @SerializedName("spider_braking_text")
    public String spiderBrakingText;

    @SerializedName("spider_smooth_text")
    public String spiderSmoothText;

    @SerializedName("join_button")
    public String joinButton;

    /**
     * The join dialog strings are four separate keys, and none depends on another being present.
     */
    @SerializedName("join_dialog_title")
    public String joinDialogTitle;

    @SerializedName("join_dialog_subtitle")
    public String joinDialogSubtitle;

    @SerializedName("join_dialog_checkbox")
    public String joinDialogCheckbox;

    @SerializedName("join_dialog_invite_text")
    public String joinDialogInviteText;

    @SerializedName("cell_settings_start_notify_text")
    public String cellSettingsStartNotifyText;

    @SerializedName("cell_settings_end_notify_text")
    public String cellSettingsEndNotifyText;

    @SerializedName("no_complete_challenge")
    public String noCompleteChallenge;

    @SerializedName("not_load_challenge")
    public String notLoadChallenge;

    @SerializedName("try_again_load_challenge")
    public String tryAgainLoadChallenge;

    /**
     * This field is read like every other, so a missing alert key arrives as null rather than as
     * empty text.
     */
    @SerializedName("terms_and_conditions_alert_title")
    public String termsAndConditionsAlertTitle;

    @SerializedName("terms_and_conditions_alert_text")
    public String termsAndConditionsAlertText;
}
