/*
 * Uses the same four keys as the first four fields of the PIN creation strings, including
 * text_pin, text_confirm_pin and error_pin_mismatch, but has no top_subtitle field.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsRegisterPin {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_pin")
    public String textPin;

    @SerializedName("text_confirm_pin")
    public String textConfirmPin;

    @SerializedName("error_pin_mismatch")
    public String errorPinMismatch;
}
