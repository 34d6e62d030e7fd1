/*
 * Gson fills these eight Strings from the annotated JSON keys, and absent keys leave nulls.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsStartFuelling {
    /**
     * The three alert_ keys are separate entries. This class only stores them and has no logic
     * tied to either button.
     */
    @SerializedName("alert_button_no")
    public String alertButtonNo;
    @SerializedName("alert_button_yes")
    public String alertButtonYes;
    @SerializedName("alert_cancel_confirmation_message")
    public String alertCancelConfirmationMessage;
    @SerializedName("button_slide_to_cancel")
    public String buttonSlideToCancel;
    @SerializedName("content_subtitle")
    public String contentSubtitle;
    @SerializedName("content_title")
    public String contentTitle;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsStartFuelling() {}
}
