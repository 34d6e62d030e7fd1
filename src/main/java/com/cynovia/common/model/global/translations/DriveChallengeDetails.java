/*
 * Gson copies twelve JSON string values into these public fields by their annotated keys. The
 * class has no logic, so a field stays null until Gson finds its key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveChallengeDetails {
    @SerializedName("title")
    public String title;

    @SerializedName("challenge_explanation")
    public String challengeExplanation;

    /**
     * Held as a String with no date parsing here, so whatever text the payload carries under
     * start_date is stored as read.
     */
    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("sponsored_by")
    public String sponsoredBy;

    @SerializedName("terms_and_conditions")
    public String termsAndConditions;

    @SerializedName("terms_and_conditions_title")
    public String termsAndConditionsTitle;

    @SerializedName("abort_challenge_button")
    public String abortChallengeButton;

    @SerializedName("leave_alert_text")
    public String leaveAlertText;

    @SerializedName("leave_alert_title")
    public String leaveAlertTitle;

    @SerializedName("leave_alert_button_confirm")
    public String leaveAlertButtonConfirm;

    @SerializedName("leave_alert_button_cancel")
    public String leaveAlertButtonCancel;
}
