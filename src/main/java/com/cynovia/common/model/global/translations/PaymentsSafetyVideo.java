/*
 * Supplies a safety video screen's titles, video heading, description and continue label, with
 * each field left null if its JSON key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSafetyVideo {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("title_safety_video")
    public String titleSafetyVideo;

    @SerializedName("text_safety_video")
    public String textSafetyVideo;

    @SerializedName("button_continue")
    public String buttonContinue;
}
