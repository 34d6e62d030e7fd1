/*
 * Holds six strings, keyed dialog_title through opt_out_screenshot, that Gson fills by key. Unlike
 * the final classes here, it can be subclassed.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class ShakeFeedback {

    @SerializedName("dialog_title")
    public String dialogTitle;
    @SerializedName("dialog_message")
    public String dialogMessage;
    @SerializedName("go_to_feedback_button")
    public String goToFeedbackButton;
    @SerializedName("not_now_button")
    public String notNowButton;
    @SerializedName("never_show_again_button")
    public String neverShowAgainButton;
    @SerializedName("opt_out_screenshot")
    public String optOutScreenshot;
}
