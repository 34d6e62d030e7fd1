/*
 * Gson model of four Strings, each filled from the JSON key named in its annotation and left null
 * if that key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SafetyMessage {
    @SerializedName("button_continue")
    public String buttonContinue;
    @SerializedName("check_dont_show_again")
    public String checkDontShowAgain;
    @SerializedName("text_safety")
    public String textSafety;
    @SerializedName("title_safety")
    public String titleSafety;

    public SafetyMessage() {
    }
}
