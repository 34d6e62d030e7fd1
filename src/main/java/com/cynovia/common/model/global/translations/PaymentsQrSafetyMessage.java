/*
 * Binds a title, a price hint and a continue label for a safety message shown before scanning.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsQrSafetyMessage {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_hint_price")
    public String textHintPrice;

    @SerializedName("button_continue")
    public String buttonContinue;
}
