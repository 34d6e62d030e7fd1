/*
 * Each public field gets the value Gson reads under its annotated key. For example,
 * {"time_text":"T"} sets timeText to "T" and leaves the other nine fields null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveActiveJourney {

    @SerializedName("marshmallow_gps_issue_warning")
    public String marshmallowGpsIssueWarning;

    @SerializedName("time_text")
    public String timeText;

    /**
     * DriveChallenge also uses this key without conflict, since each class binds only the object
     * Gson is given for it.
     */
    @SerializedName("distance_text")
    public String distanceText;

    @SerializedName("no_minimum_speed")
    public String noMinimumSpeed;

    @SerializedName("no_minimum_distance_speed")
    public String noMinimumDistanceSpeed;

    @SerializedName("no_minimum_distance")
    public String noMinimumDistance;

    @SerializedName("resume_journey_text")
    public String resumeJourneyText;

    @SerializedName("first_journey_alert_title")
    public String firstJourneyAlertTitle;

    @SerializedName("first_journey_alert_message")
    public String firstJourneyAlertMessage;

    @SerializedName("first_journey_alert_ok_button")
    public String firstJourneyAlertOkButton;
}
