/*
 * Configuration record that Gson fills from JSON keys named in each @SerializedName and that
 * ORMLite stores as one table row, with several child tables linked back to it through foreign
 * collections. Scalars are kept as boxed types, so a key missing from the JSON stays null instead
 * of becoming zero. Most getters turn null into a fixed default, such as 0, 1, 5, 10 or 100, and
 * hand back primitives. Collection getters return a new ArrayList, so callers never hold the
 * ORMLite-backed collection, and the local leaderboard image is turned into a URL on each read.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.AvatarUtils;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class ShellDrive {

    /**
     * Each of these constants is used as the columnName of a matching field further down, so the
     * string is the stored column name, not only a label; changing a value points that field at a
     * different column in databases that already exist.
     */
    public static final String AUTO_PAUSE_NO_LOC_TIME_NAME = "autoPauseResumeNoLocationUpdateTreshold";
    public static final String AUTO_PAUSE_SPEED_NAME = "autoPauseResumeSpeedTreshold";
    public static final String MINIMUM_AVERAGE_SPEED_NAME = "minimumAverageSpeed";
    public static final String BEST_JOURNEY_STATISTICS_LOOKBACK_NAME = "bestJourneyLookback";
    public static final String SMOOTH_EVENTS_LOW_THRESHOLD_NAME = "smoothEventsLowThreshold";
    public static final String SMOOTH_EVENTS_HIGH_THRESHOLD_NAME = "smoothEventsHighThreshold";
    public static final String PERFORMANCE_CORRECTION_MULT_NAME = "distancePerformanceCorrectionMultiplier";
    public static final String PERFORMANCE_CORRECTION_POWER_NAME = "distancePerformanceCorrectionPower";
    public static final String PERFORMANCE_DISTANCE_INFLUENCE_NAME = "distanceHistoryInfluence";

    /**
     * Column names for three image fields; these columns use the camel-case string rather than the
     * column name ORMLite would take from the field.
     */
    public static final String DEFAULT_VEHICLE_IMAGE_NAME = "defaultVehicleLeaderboardImage";
    public static final String ADD_YOUR_VEHICLE_IMAGE_NAME = "addYourVehicleImage";
    public static final String LOCAL_MARKET_RANKING_IMAGE_NAME = "localMarketRankingLeaderboardImage";

    public static final String SMOOTH_EVENTS_CALCULATION_LOC_POINTS_NAME = "smoothEventCalculationLocationPoints";

    /**
     * ORMLite assigns this key when the row is inserted; no JSON key maps to it, so an instance
     * just parsed from JSON keeps 0 until it is created in the database.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @SerializedName("card_image_url")
    @DatabaseField
    private String cardImageUrl;

    /**
     * The three tier limits are boxed, so an absent key stays null and the getters below report 0
     * for it.
     */
    @SerializedName("bronze_limit")
    @DatabaseField
    private Float bronzeLimit;

    @SerializedName("silver_limit")
    @DatabaseField
    private Float silverLimit;

    @SerializedName("gold_limit")
    @DatabaseField
    private Float goldLimit;

    /**
     * Eager foreign collections are read together with the parent row; ORMLite finds the child
     * rows through the foreign shellDrive field that each child class declares.
     */
    @SerializedName("walkthrough_steps")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveWalkthrough> driveWalkthrough;

    @SerializedName("euroshell_card")
    @DatabaseField
    private Boolean euroshellCard;

    /**
     * Route-saving minimums; their getters fall back to 0 when unset.
     */
    @SerializedName("minimum_speed_to_save_route")
    @DatabaseField
    private Float minimumSpeedToSaveRoute;

    @SerializedName("minimum_distance_to_save_route")
    @DatabaseField
    private Float minimumDistanceToSaveRoute;

    /**
     * Button delays default to 1 in their getters when the JSON leaves them out.
     */
    @SerializedName("start_button_delay")
    @DatabaseField
    private Float startButtonDelay;

    @SerializedName("end_button_delay")
    @DatabaseField
    private Float endButtonDelay;

    @SerializedName("low_speed_limit")
    @DatabaseField
    private Float lowSpeedLimit;

    @SerializedName("reminder_after_pause")
    @DatabaseField
    private Float reminderAfterPauseMinutes;

    /**
     * The three weightings are exposed as nullable Integer, with no default applied by their
     * getters.
     */
    @SerializedName("harsh_braking_weighting")
    @DatabaseField
    private Integer harshBrakingWeighting;

    @SerializedName("harsh_acceleration_weighting")
    @DatabaseField
    private Integer harshAccelerationWeighting;

    @SerializedName("smooth_event_weighting")
    @DatabaseField
    private Integer smoothEventWeighting;

    @SerializedName("concurrent_journeys")
    @DatabaseField
    private Integer concurrentJourneys;

    /**
     * Harsh-event minimums are floats even though they hold counts, and both getters default to 1.
     */
    @SerializedName("harsh_acceleration_events")
    @DatabaseField
    private Float harshAccelerationMinimumEvents;

    @SerializedName("harsh_braking_events")
    @DatabaseField
    private Float harshBrakingMinimumEvents;

    /**
     * Per-tier multipliers; each getter falls back to 1.
     */
    @SerializedName("trip_points_multiplier_bronze")
    @DatabaseField
    private Float tripPointsMultiplierBronze;

    @SerializedName("trip_points_multiplier_silver")
    @DatabaseField
    private Float tripPointsMultiplierSilver;

    @SerializedName("trip_points_multiplier_gold")
    @DatabaseField
    private Float tripPointsMultiplierGold;

    @SerializedName("tier_movement_within_bronze")
    @DatabaseField
    private Float tierMovementWithinBronze;

    @SerializedName("tier_movement_within_silver")
    @DatabaseField
    private Float tierMovementWithinSilver;

    @SerializedName("tooltip_location_count_radius")
    @DatabaseField
    private Integer tooltipLocationCountRadius;

    /**
     * Speed and limit pairs for deceleration and acceleration, loaded eagerly like the walkthrough
     * steps.
     */
    @SerializedName("deceleration")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveDeceleration> decelerationLimits;

    @SerializedName("acceleration")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveAcceleration> accelerationLimits;

    @SerializedName("global_market_ranking_thumbnail")
    @DatabaseField
    private String globalMarketRankingThumbnail;

    /**
     * Stored in the column named by LOCAL_MARKET_RANKING_IMAGE_NAME, and resolved to a URL by its
     * getter instead of being returned as stored.
     */
    @SerializedName("local_market_ranking_leaderboard")
    @DatabaseField(columnName = LOCAL_MARKET_RANKING_IMAGE_NAME)
    private String localMarketRankingLeaderboardImage;

    @SerializedName("local_market_ranking_thumbnail")
    @DatabaseField
    private String localMarketRankingThumbnail;

    @SerializedName("default_vehicle_leaderboard_image")
    @DatabaseField(columnName = DEFAULT_VEHICLE_IMAGE_NAME)
    private String defaultVehicleLeaderboardImage;

    /**
     * Both annotations apply to addYourVehicleImage below even though a blank line comes first,
     * because annotations attach to the next declaration.
     */
    @SerializedName("add_your_vehicle_image")
    @DatabaseField(columnName = ADD_YOUR_VEHICLE_IMAGE_NAME)

    private String addYourVehicleImage;
    /**
     * The share texts and the share image URL are plain strings whose getters return them
     * unchanged, null included.
     */
    @SerializedName("share_ranking_facebook_image_url")
    @DatabaseField
    private String shareRankingFacebookImageUrl;

    @SerializedName("share_ranking_facebook")
    @DatabaseField
    private String shareRankingFacebook;

    @SerializedName("share_ranking_email")
    @DatabaseField
    private String shareRankingEmail;

    @SerializedName("share_drivingtip_twitter")
    @DatabaseField
    private String shareDrivingtipTwitter;

    @SerializedName("share_drivingtip_facebook")
    @DatabaseField
    private String shareDrivingtipFacebook;

    @SerializedName("share_drivingtip_email")
    @DatabaseField
    private String shareDrivingtipEmail;

    @SerializedName("share_journey_twitter")
    @DatabaseField
    private String shareJourneyTwitter;

    @SerializedName("share_journey_facebook")
    @DatabaseField
    private String shareJourneyFacebook;

    @SerializedName("share_journey_email")
    @DatabaseField
    private String shareJourneyEmail;

    /**
     * Label ranges for acceleration and braking events, each item holding a percentage and a
     * label.
     */
    @SerializedName("acceleration_event_range")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveAccelerationTextRange> accelerationTextsEventRange;

    @SerializedName("braking_event_range")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveBrakingTextRange> brakingTextsEventRange;

    /**
     * Per-speed-range smoothness thresholds for acceleration and braking.
     */
    @SerializedName("smooth_acceleration_threshold")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveSmoothAccThreshold> smoothAccelerationThresholds;

    @SerializedName("smooth_braking_threshold")
    @ForeignCollectionField(eager = true)
    private Collection<ShelldriveSmoothBrkThreshold> smoothBrakingThresholds;

    /**
     * Raw count; getShowXUsers clamps it to at least 1.
     */
    @SerializedName("show_x_users")
    @DatabaseField
    private Integer showXUsers;

    @SerializedName("smooth_event_calculation_location_points")
    @DatabaseField(columnName = SMOOTH_EVENTS_CALCULATION_LOC_POINTS_NAME)
    private Integer smoothEventCalculationLocationPoints;


    /**
     * From here on each field uses an explicit column name from the constants at the top of the
     * class.
     */
    @SerializedName("minimum_average_speed")
    @DatabaseField(columnName = MINIMUM_AVERAGE_SPEED_NAME)
    private Float minimumAverageSpeed;

    @SerializedName("best_journey_statistics_lookback")
    @DatabaseField(columnName = BEST_JOURNEY_STATISTICS_LOOKBACK_NAME)
    private Integer bestJourneyLookback;

    @SerializedName("smooth_events_low_threshold")
    @DatabaseField(columnName = SMOOTH_EVENTS_LOW_THRESHOLD_NAME)
    private Float smoothEventsLowThreshold;

    @SerializedName("smooth_events_high_threshold")
    @DatabaseField(columnName = SMOOTH_EVENTS_HIGH_THRESHOLD_NAME)
    private Float smoothEventsHighThreshold;

    @SerializedName("auto_pause_resume_no_location_update_threshold")
    @DatabaseField(columnName = AUTO_PAUSE_NO_LOC_TIME_NAME)
    Integer autoPauseResumeNoLocationUpdateTreshold;

    @SerializedName("auto_pause_resume_speed_threshold")
    @DatabaseField(columnName = AUTO_PAUSE_SPEED_NAME)
    private Integer autoPauseResumeSpeedTreshold;

    @SerializedName("distance_performance_correction_multiplier")
    @DatabaseField(columnName = PERFORMANCE_CORRECTION_MULT_NAME)
    private Float distancePerformanceCorrectionMult;

    @SerializedName("distance_performance_correction_power")
    @DatabaseField(columnName = PERFORMANCE_CORRECTION_POWER_NAME)
    private Float distancePerformanceCorrectionPower;

    @SerializedName("distance_history_influence")
    @DatabaseField(columnName = PERFORMANCE_DISTANCE_INFLUENCE_NAME)
    private Float distanceHistoryInfluence;

    /**
     * ORMLite builds rows through a no-argument constructor, so it must stay even though it is
     * empty.
     */
    public ShellDrive() {
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    /**
     * A null collection, for example when the JSON had no walkthrough_steps key, gives an empty
     * list. Otherwise the items are copied into a new list, so adding or removing items from the
     * result leaves the stored collection untouched.
     */
    public List<ShelldriveWalkthrough> getDriveWalkthrough() {
        if (driveWalkthrough == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(driveWalkthrough);
        }
    }

    /**
     * Unboxing a null Boolean would throw, so null is reported as false.
     */
    public boolean getEuroshellCard() {
        if (euroshellCard == null) {
            return false;
        }
        return euroshellCard;
    }

    /**
     * The tier limits read 0 when unset, as do the route minimums, the low speed limit, the tier
     * movements and the minimum average speed.
     */
    public float getBronzeLimit() {
        if (bronzeLimit != null) {
            return bronzeLimit;
        } else {
            return 0;
        }
    }

    public float getSilverLimit() {
        if (silverLimit != null) {
            return silverLimit;
        } else {
            return 0;
        }
    }

    /**
     * The setter accepts null, which the getter then reports as 0.
     */
    public void setSilverLimit(Float silverLimit) {
        this.silverLimit = silverLimit;
    }

    public float getGoldLimit() {
        if (goldLimit != null) {
            return goldLimit;
        } else {
            return 0;
        }
    }

    public void setGoldLimit(Float goldLimit) {
        this.goldLimit = goldLimit;
    }

    public float getMinimumSpeedToSaveRoute() {
        if (minimumSpeedToSaveRoute != null) {
            return minimumSpeedToSaveRoute;
        } else {
            return 0;
        }
    }

    public float getMinimumDistanceToSaveRoute() {
        if (minimumDistanceToSaveRoute != null) {
            return minimumDistanceToSaveRoute;
        } else {
            return 0;
        }
    }

    /**
     * Both button delays read 1 when the value is missing.
     */
    public float getStartButtonDelay() {
        if (startButtonDelay != null) {
            return startButtonDelay;
        } else {
            return 1;
        }
    }

    public float getEndButtonDelay() {
        if (endButtonDelay != null) {
            return endButtonDelay;
        } else {
            return 1;
        }
    }

    public float getLowSpeedLimit() {
        if (lowSpeedLimit != null) {
            return lowSpeedLimit;
        } else {
            return 0;
        }
    }

    /**
     * A missing reminder time reads as 1 minute.
     */
    public float getReminderAfterPauseMinutes() {
        if (reminderAfterPauseMinutes != null) {
            return reminderAfterPauseMinutes;
        } else {
            return 1;
        }
    }

    /**
     * The acceleration and deceleration lists follow the same null-to-empty, copy-on-read rule as
     * getDriveWalkthrough.
     */
    public List<ShelldriveAcceleration> getAccelerationLimits() {
        if (accelerationLimits == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(accelerationLimits);
        }
    }

    public List<ShelldriveDeceleration> getDecelerationLimits() {
        if (decelerationLimits == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(decelerationLimits);
        }
    }

    /**
     * Defaults to 1 when unset.
     */
    public int getTooltipLocationCountRadius() {
        if (tooltipLocationCountRadius != null) {
            return tooltipLocationCountRadius;
        } else {
            return 1;
        }
    }

    /**
     * Unlike most getters here, the three weighting getters return the boxed value, so a missing
     * weighting arrives as null and unboxing it into an int would throw NullPointerException.
     */
    public Integer getHarshBrakingWeighting() {
        return harshBrakingWeighting;
    }

    public Integer getHarshAccelerationWeighting() {
        return harshAccelerationWeighting;
    }

    public Integer getSmoothEventWeighting() {
        return smoothEventWeighting;
    }

    /**
     * Unset reads as 1.
     */
    public int getConcurrentJourneys() {
        if (concurrentJourneys != null) {
            return concurrentJourneys;
        } else {
            return 1;
        }
    }

    /**
     * A stored float is returned as it is, for example 2.0, while null gives 1.
     */
    public float getHarshAccelerationMinimumEvents() {
        if (harshAccelerationMinimumEvents != null) {
            return harshAccelerationMinimumEvents;
        } else {
            return 1;
        }
    }

    public float getHarshBrakingMinimumEvents() {
        if (harshBrakingMinimumEvents != null) {
            return harshBrakingMinimumEvents;
        } else {
            return 1;
        }
    }

    /**
     * The tier multipliers each default to 1 when missing.
     */
    public float getTripPointsMultiplierBronze() {
        if (tripPointsMultiplierBronze != null) {
            return tripPointsMultiplierBronze;
        } else {
            return 1;
        }
    }

    public float getTripPointsMultiplierSilver() {
        if (tripPointsMultiplierSilver != null) {
            return tripPointsMultiplierSilver;
        } else {
            return 1;
        }
    }

    public float getTripPointsMultiplierGold() {
        if (tripPointsMultiplierGold != null) {
            return tripPointsMultiplierGold;
        } else {
            return 1;
        }
    }

    /**
     * The tier movement values default to 0, and their setters may store null to bring that
     * default back.
     */
    public float getTierMovementWithinBronze() {
        if (tierMovementWithinBronze != null) {
            return tierMovementWithinBronze;
        } else {
            return 0;
        }
    }

    public void setTierMovementWithinBronze(Float tierMovementWithinBronze) {
        this.tierMovementWithinBronze = tierMovementWithinBronze;
    }

    public float getTierMovementWithinSilver() {
        if (tierMovementWithinSilver != null) {
            return tierMovementWithinSilver;
        } else {
            return 0;
        }
    }

    public void setTierMovementWithinSilver(Float tierMovementWithinSilver) {
        this.tierMovementWithinSilver = tierMovementWithinSilver;
    }

    /**
     * The getters from here to the thumbnails return the stored strings directly, with no default
     * for null.
     */
    public String getShareDrivingtipTwitter() {
        return shareDrivingtipTwitter;
    }

    public String getShareDrivingtipFacebook() {
        return shareDrivingtipFacebook;
    }

    public String getShareDrivingtipEmail() {
        return shareDrivingtipEmail;
    }

    public String getShareJourneyTwitter() {
        return shareJourneyTwitter;
    }

    public String getShareJourneyFacebook() {
        return shareJourneyFacebook;
    }

    public String getShareJourneyEmail() {
        return shareJourneyEmail;
    }

    public String getShareRankingFacebook() {
        return shareRankingFacebook;
    }

    public String getShareRankingFacebookImageUrl() {
        return shareRankingFacebookImageUrl;
    }

    public String getShareRankingEmail() {
        return shareRankingEmail;
    }

    public String getLocalMarketRankingThumbnail() {
        return localMarketRankingThumbnail;
    }

    public String getGlobalMarketRankingThumbnail() {
        return globalMarketRankingThumbnail;
    }

    /**
     * When StringUtils.isEmpty reports a value, it is passed to AvatarUtils.resolveImageUrl with
     * the current state from ActivityStateHelper, so the result can differ from one call to the
     * next. An empty or missing value is returned unchanged.
     */
    public String getLocalMarketRankingLeaderboardImage() {
        if (!StringUtils.isEmpty(localMarketRankingLeaderboardImage)) {
            return AvatarUtils.resolveImageUrl(localMarketRankingLeaderboardImage, ActivityStateHelper.getCurrentState());
        }
        return localMarketRankingLeaderboardImage;
    }

    public List<ShelldriveAccelerationTextRange> getAccelerationTextsEventRange() {
        if (accelerationTextsEventRange == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(accelerationTextsEventRange);
        }
    }

    public List<ShelldriveBrakingTextRange> getBrakingTextsEventRange() {
        if (brakingTextsEventRange == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(brakingTextsEventRange);
        }
    }

    /**
     * Values below 1 are raised to 1: null gives 1, 0 gives 1, -3 gives 1 and 5 gives 5.
     */
    public int getShowXUsers() {
        return (showXUsers != null && showXUsers.intValue() >= 1) ? showXUsers : 1;
    }

    public List<ShelldriveSmoothAccThreshold> getSmoothAccelerationThresholds() {
        if (smoothAccelerationThresholds == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(smoothAccelerationThresholds);
        }
    }

    public List<ShelldriveSmoothBrkThreshold> getSmoothBrakingThresholds() {
        if (smoothBrakingThresholds == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(smoothBrakingThresholds);
        }
    }

    /**
     * Unset reads as 1, and so do the best-journey lookback and both smooth-event thresholds
     * below.
     */
    public int getSmoothEventCalculationLocationPoints() {
        if (smoothEventCalculationLocationPoints != null) {
            return smoothEventCalculationLocationPoints.intValue();
        } else {
            return 1;
        }
    }

    public float getMinimumAverageSpeed() {
        if (minimumAverageSpeed != null) {
            return minimumAverageSpeed;
        } else {
            return 0;
        }
    }

    public int getBestJourneyLookback() {
        if (bestJourneyLookback != null) {
            return bestJourneyLookback.intValue();
        } else {
            return 1;
        }
    }

    public float getSmoothEventsLowThreshold() {
        if (smoothEventsLowThreshold != null) {
            return smoothEventsLowThreshold;
        } else {
            return 1;
        }
    }

    public float getSmoothEventsHighThreshold() {
        if (smoothEventsHighThreshold != null) {
            return smoothEventsHighThreshold;
        } else {
            return 1;
        }
    }

    /**
     * Falls back to 10 here and to 5 for the speed threshold below.
     */
    public int getAutoPauseResumeNoLocationUpdateTreshold() {
        if (autoPauseResumeNoLocationUpdateTreshold != null) {
            return autoPauseResumeNoLocationUpdateTreshold.intValue();
        } else {
            return 10;
        }
    }

    public int getAutoPauseResumeSpeedTreshold() {
        if (autoPauseResumeSpeedTreshold != null) {
            return autoPauseResumeSpeedTreshold;
        } else {
            return 5;
        }
    }

    /**
     * Missing correction values read as a multiplier of 1 and a power of 0.
     */
    public float getDistancePerformanceCorrectionMult() {
        if (distancePerformanceCorrectionMult != null) {
            return distancePerformanceCorrectionMult.floatValue();
        } else {
            return 1;
        }
    }

    public float getDistancePerformanceCorrectionPower() {
        if (distancePerformanceCorrectionPower != null) {
            return distancePerformanceCorrectionPower.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Falls back to 100 when no influence value was received.
     */
    public float getDistanceHistoryInfluence() {
        if (distanceHistoryInfluence != null) {
            return distanceHistoryInfluence.floatValue();
        } else {
            return 100;
        }
    }

    /**
     * Unlike the local leaderboard image, these two images are returned as stored, without URL
     * resolution.
     */
    public String getAddYourVehicleImage() {
        return addYourVehicleImage;
    }

    public String getDefaultVehicleLeaderboardImage() {
        return defaultVehicleLeaderboardImage;
    }
}
