/*
 * Holds the localized strings for a PIN creation screen, with Gson filling each public field from
 * the JSON key in its SerializedName annotation and leaving fields for absent keys null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsCreatePin {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_pin")
    public String textPin;

    @SerializedName("text_confirm_pin")
    public String textConfirmPin;

    @SerializedName("error_pin_mismatch")
    public String errorPinMismatch;

    @SerializedName("top_subtitle")
    public String topSubtitle;
}
