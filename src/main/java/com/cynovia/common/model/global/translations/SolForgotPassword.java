package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with sixteen String fields, all null until assigned. "placeholder_email",
 * "placeholder_confirm_email" and "placeholder_date_of_birth" also appear in FrnSignUp, and
 * "placeholder_security_answer" too. "alert_button_ok" is shared with FrnTransactions and
 * SolRegisterCard. Each class holds its own copy, so filling one does not fill the others. The
 * error texts for date of birth, card number and answer are separate fields, and a null in one
 * does not affect the rest.
 */
public final class SolForgotPassword {
    /**
     * Screen title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Title for forgot password alert
     */
    @SerializedName("title_alert_forgot_password")
    public String titleAlertForgotPassword;
    /**
     * Text for forgot password alert
     */
    @SerializedName("text_alert_forgot_password")
    public String textAlertForgotPassword;
    /**
     * Text for no internet connection
     */
    @SerializedName("text_no_connection")
    public String textNoConnection;
    /**
     * Text for form error
     */
    @SerializedName("text_alert_form_error")
    public String textAlertFormError;
    /**
     * Email placeholder
     */
    @SerializedName("placeholder_email")
    public String placeholderEmail;
    /**
     * Confirm email placeholder
     */
    @SerializedName("placeholder_confirm_email")
    public String placeholderConfirmEmail;
    /**
     * Card number placeholder
     */
    @SerializedName("placeholder_card_number")
    public String placeholderCardNumber;
    /**
     * Date of birth placeholder
     */
    @SerializedName("placeholder_date_of_birth")
    public String placeholderDateOfBirth;
    /**
     * Text for link security question
     */
    @SerializedName("link_security_question")
    public String linkSecurityQuestion;
    /**
     * Security answer placeholder
     */
    @SerializedName("placeholder_security_answer")
    public String placeholderSecurityAnswer;
    /**
     * Text for forgot password
     */
    @SerializedName("text_forgot_password")
    public String textForgotPassword;
    /**
     * Text for dob error
     */
    @SerializedName("text_alert_dob_error")
    public String textAlertDobError;
    /**
     * Text for card number error
     */
    @SerializedName("text_alert_card_number_error")
    public String textAlertCardNumberError;
    /**
     * Text for answer error
     */
    @SerializedName("text_alert_answer_error")
    public String textAlertAnswerError;
    /**
     * Text for ok button
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
}
