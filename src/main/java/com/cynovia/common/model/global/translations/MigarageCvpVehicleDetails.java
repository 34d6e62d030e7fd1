/*
 * Receives via Gson a set of strings keyed by @SerializedName; every field is a plain public
 * String with no default, so anything the JSON omits stays null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MigarageCvpVehicleDetails {
    @SerializedName("list_header")
    public String listHeader;
    @SerializedName("set_reminder_button")
    public String setReminderButton;
    @SerializedName("set_reminder_text")
    public String setReminderText;
    @SerializedName("due_in_text")
    public String dueInText;
    /**
     * Singular and plural forms come from separate keys; this class does not pick between them, it
     * only stores both as read.
     */
    @SerializedName("due_in_month_text")
    public String dueInMonthText;
    @SerializedName("due_in_months_text")
    public String dueInMonthsText;
    @SerializedName("due_in_year_text")
    public String dueInYearText;
    /**
     * If the JSON gives a number or boolean here, Gson's String adapter stores its text form,
     * while an object or array makes parsing fail.
     */
    @SerializedName("today_text")
    public String todayText;
    @SerializedName("tomorrow_text")
    public String tomorrowText;
    @SerializedName("expiry_date_hint")
    public String expiryDateHint;
    @SerializedName("close_button")
    public String closeButton;
    @SerializedName("help_dialog_button")
    public String helpDialogButton;
    @SerializedName("expired_text")
    public String expiredText;
    @SerializedName("help_dialog_text")
    public String helpDialogText;
    @SerializedName("help_dialog_title")
    public String helpDialogTitle;
    @SerializedName("reset_button")
    public String resetButton;
    @SerializedName("button_more_recommendations")
    public String buttonMoreRecommendations;
    @SerializedName("recommended_text")
    public String recommendedText;
    @SerializedName("help_overlay_text")
    public String helpOverlayText;
    @SerializedName("help_overlay_subtext")
    public String helpOverlaySubtext;
}
