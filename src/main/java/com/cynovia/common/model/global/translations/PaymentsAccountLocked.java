package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsAccountLocked {
    @SerializedName("top_title")
    public String topTitle;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * title and subtitle sit beside top_title and top_subtitle as separate keys; the JSON must
     * supply both pairs for all four fields to be set.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("reset_pin_message")
    public String resetPinMessage;
    @SerializedName("contact_us")
    public String contactUs;
    @SerializedName("wrong_pincode")
    public String wrongPincode;
    @SerializedName("incorrect_answer_message")
    public String incorrectAnswerMessage;
    @SerializedName("text_no_attempts_left")
    public String textNoAttemptsLeft;
    @SerializedName("account_locked_title")
    public String accountLockedTitle;
    @SerializedName("account_locked_message")
    public String accountLockedMessage;
    @SerializedName("pin_change_success_title")
    public String pinChangeSuccessTitle;
    @SerializedName("pin_change_success_message")
    public String pinChangeSuccessMessage;
    @SerializedName("button_continue")
    public String buttonContinue;
    @SerializedName("pin_change_success_button")
    public String pinChangeSuccessButton;
    @SerializedName("cancel_button")
    public String cancelButton;
}
