/*
 * Gson model in which each String is set from its annotated JSON key, or left null when the key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSetPassword {
    @SerializedName("alert_password_requirements")
    public String alertPasswordRequirements;
    @SerializedName("button_continue")
    public String buttonContinue;
    /**
     * The class holds only this text; it does not compare the two password entries itself.
     */
    @SerializedName("error_password_mismatch")
    public String errorPasswordMismatch;
    @SerializedName("hint_confirm_password")
    public String hintConfirmPassword;
    @SerializedName("hint_password")
    public String hintPassword;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSetPassword() {
    }
}
