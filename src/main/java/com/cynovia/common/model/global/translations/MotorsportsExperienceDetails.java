/*
 * Stores strings read by Gson for one JSON object, each public field bound to the key in its
 * @SerializedName; the region markers only group the fields. Dialog strings come in title,
 * subtitle and button sets, every one a separate key that may be null on its own.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class MotorsportsExperienceDetails {
    // region JSON fields
    @SerializedName("title")
    public String title;

    @SerializedName("title_play")
    public String titlePlay;
    @SerializedName("subtitle_play")
    public String subtitlePlay;

    @SerializedName("title_stream")
    public String titleStream;
    @SerializedName("subtitle_stream")
    public String subtitleStream;

    @SerializedName("title_download")
    public String titleDownload;
    @SerializedName("subtitle_download")
    public String subtitleDownload;

    @SerializedName("text_downloaded")
    public String textDownloaded;
    @SerializedName("text_delete")
    public String textDelete;

    @SerializedName("dialog_delete_title")
    public String dialogDeleteTitle;
    @SerializedName("dialog_delete_subtitle")
    public String dialogDeleteSubtitle;
    /**
     * Left and right button labels are independent keys, so a dialog built from them may find one
     * set and the other null.
     */
    @SerializedName("dialog_delete_button_left")
    public String dialogDeleteButtonLeft;
    @SerializedName("dialog_delete_button_right")
    public String dialogDeleteButtonRight;

    @SerializedName("dialog_no_wifi_title")
    public String dialogNoWifiTitle;
    @SerializedName("dialog_no_wifi_subtitle")
    public String dialogNoWifiSubtitle;
    @SerializedName("dialog_no_wifi_button_left")
    public String dialogNoWifiButtonLeft;
    @SerializedName("dialog_no_wifi_button_right")
    public String dialogNoWifiButtonRight;

    /**
     * The no-internet dialog has a single button key, unlike the two-button delete and no-wifi
     * sets above.
     */
    @SerializedName("dialog_no_internet_title")
    public String dialogNoInternetTitle;
    @SerializedName("dialog_no_internet_subtitle")
    public String dialogNoInternetSubtitle;
    @SerializedName("dialog_no_internet_button")
    public String dialogNoInternetButton;
    // endregion
}
