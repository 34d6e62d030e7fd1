/*
 * Holds the help screen strings that Gson binds from JSON. The title and top_title keys are
 * distinct and map to separate fields, as do the standalone faq and call_us keys and the
 * button_title_faq and button_title_call_us keys. Most buttons have a title key and a subtitle
 * key. Any field whose key is absent stays null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsHelpCenter {
    @SerializedName("faq")
    public String faq;

    @SerializedName("shell_payment")
    public String shellPayment;

    @SerializedName("call_us")
    public String callUs;

    @SerializedName("title")
    public String title;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("button_title_message")
    public String buttonTitleMessage;

    @SerializedName("button_subtitle_message")
    public String buttonSubtitleMessage;

    @SerializedName("button_title_call_us")
    public String buttonTitleCallUs;

    @SerializedName("button_subtitle_call_us")
    public String buttonSubtitleCallUs;

    @SerializedName("button_title_faq")
    public String buttonTitleFaq;

    @SerializedName("button_subtitle_terms_conditions")
    public String buttonSubtitleTermsConditions;
}
