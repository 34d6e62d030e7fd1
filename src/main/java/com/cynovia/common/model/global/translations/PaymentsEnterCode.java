/*
 * Binds the strings for a screen where a pump code is typed in, using Gson; any key missing from
 * the JSON section leaves its field null, so callers see null rather than an empty string.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsEnterCode {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("text_enter_code")
    public String textEnterCode;

    @SerializedName("button_confirm_pump")
    public String buttonConfirmPump;

    @SerializedName("alert_text_invalid_code")
    public String alertTextInvalidCode;
}
