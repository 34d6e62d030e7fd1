/*
 * Holds share texts for several content kinds and share targets. Each is a public String that Gson
 * fills from its annotated key. Most keys follow a content_share_target pattern, so adding a
 * target means adding one field per content kind. Any key missing from the JSON leaves its field
 * null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Social {

    @SerializedName("send_to_chat")
    public String sendToChat;
    @SerializedName("share_with_moments")
    public String shareWithMoments;
    @SerializedName("drive_challenge_share_facebook")
    public String driveChallengeShareFacebook;
    @SerializedName("drive_challenge_share_twitter")
    public String driveChallengeShareTwitter;
    @SerializedName("drive_challenge_share_mail")
    public String driveChallengeShareMail;
    @SerializedName("offer_share_facebook")
    public String offerShareFacebook;
    @SerializedName("offer_share_twitter")
    public String offerShareTwitter;
    @SerializedName("offer_share_mail")
    public String offerShareMail;
    /**
     * These four fields read the station_locator_share keys. Their ralveTor prefix does not need
     * to match the key, because Gson goes only by the annotation.
     */
    @SerializedName("station_locator_share_wechat")
    public String ralveTorShareWeChat;
    @SerializedName("station_locator_share_facebook")
    public String ralveTorShareFacebook;
    @SerializedName("station_locator_share_twitter")
    public String ralveTorShareTwitter;
    @SerializedName("station_locator_share_mail")
    public String ralveTorShareMail;
    @SerializedName("app_share_facebook")
    public String appShareFacebook;
    @SerializedName("app_share_twitter")
    public String appShareTwitter;
    @SerializedName("app_share_mail")
    public String appShareMail;
    @SerializedName("app_share_zalmevo")
    public String appShareZalmevo;
    @SerializedName("app_share_wechat")
    public String appShareWeChat;
    /**
     * mail_subject and mail_text are keyed apart from the per-content mail texts above, so they
     * can be set without them.
     */
    @SerializedName("mail_subject")
    public String mailSubject;
    @SerializedName("mail_text")
    public String mailText;
}
