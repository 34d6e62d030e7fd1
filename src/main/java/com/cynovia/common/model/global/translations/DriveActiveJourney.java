package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public, mutable String fields, and each is null until assigned.
 */
public class DriveActiveJourney {

    @c(a = "marshmallow_gps_issue_warning")
    public String marshmallowGpsIssueWarning;

    @c(a = "time_text")
    public String timeText;

    @c(a = "distance_text")
    public String distanceText;

    /**
     * Three distinct strings cover speed alone, distance alone, and distance with speed. Each is a
     * separate field.
     */
    @c(a = "no_minimum_speed")
    public String noMinimumSpeed;

    @c(a = "no_minimum_distance_speed")
    public String noMinimumDistanceSpeed;

    @c(a = "no_minimum_distance")
    public String noMinimumDistance;

    @c(a = "resume_journey_text")
    public String resumeJourneyText;

    /**
     * The three first_journey_alert fields form one set: title, message and ok button.
     */
    @c(a = "first_journey_alert_title")
    public String firstJourneyAlertTitle;

    @c(a = "first_journey_alert_message")
    public String firstJourneyAlertMessage;

    @c(a = "first_journey_alert_ok_button")
    public String firstJourneyAlertOkButton;
}
