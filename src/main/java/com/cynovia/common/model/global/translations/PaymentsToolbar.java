/*
 * Gson model with two Strings whose field names reorder the words of their JSON keys; the
 * annotations govern the match.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsToolbar {
    @SerializedName("button_title_help_center")
    public String helpCenterButton;
    @SerializedName("button_title_receipts")
    public String receiptsButton;

    public PaymentsToolbar() {}
}
