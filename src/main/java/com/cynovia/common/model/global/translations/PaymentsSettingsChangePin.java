/*
 * Gson fills each String from its annotated JSON key, and absent keys leave nulls.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsChangePin {
    /**
     * The three error keys are separate entries, so each error case has its own text and none
     * falls back to another within this class.
     */
    @SerializedName("error_invalid_new_pin")
    public String errorInvalidNewPin;
    @SerializedName("error_invalid_old_pin")
    public String errorInvalidOldPin;
    @SerializedName("error_pin_mismatch")
    public String errorPinMismatch;
    @SerializedName("text_confirm_pin")
    public String textConfirmPin;
    @SerializedName("text_old_pin")
    public String textOldPin;
    @SerializedName("text_pin")
    public String textPin;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsChangePin() {
    }
}
