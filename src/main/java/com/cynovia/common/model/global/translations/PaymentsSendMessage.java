/*
 * Gson fills each of the seven Strings from the JSON key in its annotation. A field whose key is
 * missing from the input stays null, and nothing in the class supplies a fallback.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSendMessage {
    @SerializedName("button_send")
    public String buttonSend;
    @SerializedName("message_button_continue")
    public String messageButtonContinue;
    @SerializedName("message_subtitle_sent")
    public String messageSubtitleSent;
    @SerializedName("message_title_sent")
    public String messageTitleSent;
    @SerializedName("placeholder_message")
    public String placeholderMessage;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSendMessage() {}
}
