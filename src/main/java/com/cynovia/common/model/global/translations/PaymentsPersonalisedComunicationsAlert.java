/*
 * Binds an alert with a title, a message, a don't-show-again checkbox label and two button labels,
 * each read from its own key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class PaymentsPersonalisedComunicationsAlert {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("message_dont_show_again_check")
    public String messageDontShowAgainCheck;
    @SerializedName("left_button")
    public String leftButton;
    @SerializedName("right_button")
    public String rightButton;
}
