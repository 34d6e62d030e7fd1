/*
 * Gson fills these five Strings from the annotated JSON keys. Even the max_amount entry is held as
 * text, so no limit value or check lives in this class.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsMaxAmount {
    @SerializedName("info_text")
    public String infoText;
    @SerializedName("max_amount")
    public String maxAmount;
    @SerializedName("submit_button")
    public String submitButton;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsMaxAmount() {
    }
}
