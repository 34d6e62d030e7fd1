/*
 * Holds the text for a password-recovery screen: a description, hints for the email, security
 * question and answer inputs, a continue button, and two alerts. Gson fills each field from the
 * key named in its annotation. Each alert has a separate title and text key, so one alert can be
 * shown with only one of its two strings present.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsForgotPassword {
    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("text_description")
    public String textDescription;

    @SerializedName("hint_email")
    public String hintEmail;

    @SerializedName("hint_security_question")
    public String hintSecurityQuestion;

    @SerializedName("hint_security_answer")
    public String hintSecurityAnswer;

    @SerializedName("alert_title_password_sent")
    public String alertTitlePasswordSent;

    @SerializedName("alert_text_password_sent")
    public String alertTextPasswordSent;

    @SerializedName("alert_title_invalid_question")
    public String alertTitleInvalidQuestion;

    @SerializedName("alert_text_invalid_question")
    public String alertTextInvalidQuestion;
    
    @SerializedName("button_continue")
    public String buttonContinue;

    @SerializedName("top_subtitle")
    public String topSubtitle;
}
