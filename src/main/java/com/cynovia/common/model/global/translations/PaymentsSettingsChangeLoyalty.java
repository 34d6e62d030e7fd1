/*
 * Gson model of four Strings, each read from the JSON key given in its annotation and left null if
 * that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsChangeLoyalty {
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("continue_button")
    public String continueButton;
    @SerializedName("message_text")
    public String messageText;
    @SerializedName("title_text")
    public String titleText;

    public PaymentsSettingsChangeLoyalty() {
    }
}
