/*
 * Gson maps one JSON object onto these public String fields, keyed by @SerializedName; the region
 * markers only group the fields, and the class is not final, so it can be subclassed.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class MotorsportsDashboard {
    // region JSON fields
    @SerializedName("menu")
    public String menu;

    @SerializedName("title_card")
    public String titleCard;
    /**
     * Zero, one and many video counts each have their own key; the class holds all three and
     * leaves choosing among them to its caller.
     */
    @SerializedName("subtitle_card_no_videos")
    public String subtitleCardNoVideos;
    @SerializedName("subtitle_card_one_video")
    public String subtitleCardOneVideo;
    @SerializedName("subtitle_card_many_videos")
    public String subtitleCardManyVideos;

    @SerializedName("card_no_videos_title")
    public String cardNoVideosTitle;
    @SerializedName("card_no_videos_subtitle")
    public String cardNoVideosSubtitle;

    @SerializedName("dialog_not_supported_title")
    public String dialogNotSupportedTitle;
    @SerializedName("dialog_not_supported_subtitle")
    public String dialogNotSupportedSubtitle;
    @SerializedName("dialog_not_supported_button")
    public String dialogNotSupportedButton;
    // endregion
}
