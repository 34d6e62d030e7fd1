/*
 * Carries the registration form text that Gson binds from JSON, including hints for email,
 * password, name and security question and answer. It also holds validation errors, an
 * already-registered-email message with its title and login button, and two overlay messages for
 * account creation in progress and completed. Each field stays null when its key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsRegister {
    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("hint_email")
    public String hintEmail;

    @SerializedName("hint_password")
    public String hintPassword;

    @SerializedName("hint_security_question")
    public String hintSecurityQuestion;

    @SerializedName("hint_security_answer")
    public String hintSecurityAnswer;

    @SerializedName("hint_security_question_help")
    public String hintSecurityQuestionHelp;

    /**
     * The three validation messages cover an invalid email, an invalid password and an empty
     * security answer, and each is bound independently.
     */
    @SerializedName("error_invalid_email")
    public String errorInvalidEmail;

    @SerializedName("error_invalid_password")
    public String errorInvalidPassword;

    @SerializedName("error_security_answer_empty")
    public String errorSecurityAnswerEmpty;

    @SerializedName("button_try_again")
    public String buttonTryAgain;

    /**
     * errorRegisteredEmail, registeredEmailTitle and buttonLogin are separate keys; the login
     * label here is independent of the one in the login screen's own strings.
     */
    @SerializedName("error_registered_email")
    public String errorRegisteredEmail;

    @SerializedName("registered_email_title")
    public String registeredEmailTitle;

    @SerializedName("button_login")
    public String buttonLogin;

    @SerializedName("hint_first_name")
    public String hintFirstName;

    @SerializedName("hint_last_name")
    public String hintLastName;

    @SerializedName("overlay_creating_account")
    public String overlayCreatingAccount;

    @SerializedName("overlay_account_created")
    public String overlayAccountCreated;
}
