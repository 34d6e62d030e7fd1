package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds only public String fields, each null until assigned.
 */
public class DriveChallengeDetails {
    @c(a = "title")
    public String title;

    @c(a = "challenge_explanation")
    public String challengeExplanation;

    @c(a = "start_date")
    public String startDate;

    @c(a = "end_date")
    public String endDate;

    @c(a = "sponsored_by")
    public String sponsoredBy;

    @c(a = "terms_and_conditions")
    public String termsAndConditions;

    @c(a = "terms_and_conditions_title")
    public String termsAndConditionsTitle;

    @c(a = "abort_challenge_button")
    public String abortChallengeButton;

    /**
     * The leave_alert fields form one set of four: text, title, confirm button and cancel button.
     * Each is stored separately.
     */
    @c(a = "leave_alert_text")
    public String leaveAlertText;

    @c(a = "leave_alert_title")
    public String leaveAlertTitle;

    @c(a = "leave_alert_button_confirm")
    public String leaveAlertButtonConfirm;

    @c(a = "leave_alert_button_cancel")
    public String leaveAlertButtonCancel;
}
