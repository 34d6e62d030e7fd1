/*
 * Holds a registration review screen's title, a loyalty-card-added message, security question and
 * answer hints and a submit label, with Gson filling each field.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsRegisterReview {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("loyalty_card_added")
    public String loyaltyCardAdded;

    @SerializedName("hint_security_question")
    public String hintSecurityQuestion;

    @SerializedName("hint_security_answer")
    public String hintSecurityAnswer;

    @SerializedName("submit_button")
    public String submitButton;
}
