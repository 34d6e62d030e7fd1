/*
 * Collects strings for a video preparation flow as Gson reads them, each public field taking the
 * value under its @SerializedName key. Besides setup texts it holds countdown wording, a cancel
 * confirmation and three failure dialogs, each split into title, subtitle and button keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class MotorsportsVideoPreparation {
    @SerializedName("title_smartphone")
    public String titleSmartphone;
    @SerializedName("text_smartphone")
    public String textSmartphone;
    @SerializedName("title_cardboard")
    public String titleCardboard;
    @SerializedName("text_cardboard")
    public String textCardboard;
    @SerializedName("text_or")
    public String textOr;

    @SerializedName("title")
    public String title;
    @SerializedName("text_countdown")
    public String textCountdown;
    /**
     * Minute and second texts have separate singular and plural keys, while hours has only a
     * plural key; this class does not pick a form for a given count.
     */
    @SerializedName("text_time_hours_left")
    public String textTimeHoursLeft;
    @SerializedName("text_time_minutes_left")
    public String textTimeMinutesLeft;
    @SerializedName("text_time_minute_left")
    public String textTimeMinuteLeft;
    @SerializedName("text_time_seconds_left")
    public String textTimeSecondsLeft;
    @SerializedName("text_time_second_left")
    public String textTimeSecondLeft;

    @SerializedName("cancel_button")
    public String cancelButton;

    @SerializedName("dialog_cancel_title")
    public String dialogCancelTitle;
    @SerializedName("dialog_cancel_subtitle")
    public String dialogCancelSubtitle;
    @SerializedName("dialog_cancel_button_left")
    public String dialogCancelButtonLeft;
    @SerializedName("dialog_cancel_button_right")
    public String dialogCancelButtonRight;

    /**
     * Lost-connection dialogs have separate keys for streaming and downloading, so each case
     * carries its own wording or is null on its own.
     */
    @SerializedName("dialog_internet_lost_stream_title")
    public String dialogInternetLostStreamTitle;
    @SerializedName("dialog_internet_lost_stream_subtitle")
    public String dialogInternetLostStreamSubtitle;
    @SerializedName("dialog_internet_lost_stream_button")
    public String dialogInternetLostStreamButton;

    @SerializedName("dialog_internet_lost_download_title")
    public String dialogInternetLostDownloadTitle;
    @SerializedName("dialog_internet_lost_download_subtitle")
    public String dialogInternetLostDownloadSubtitle;
    @SerializedName("dialog_internet_lost_download_button")
    public String dialogInternetLostDownloadButton;

    /**
     * The download-failed set follows the same title, subtitle and single button layout.
     */
    @SerializedName("dialog_download_failed_title")
    public String dialogDownloadFailedTitle;
    @SerializedName("dialog_download_failed_subtitle")
    public String dialogDownloadFailedSubtitle;
    @SerializedName("dialog_download_failed_button")
    public String dialogDownloadFailedButton;
}
