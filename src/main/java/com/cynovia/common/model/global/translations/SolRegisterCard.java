package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with twenty String fields, all null until assigned. "alert_button_ok" is shared with
 * FrnTransactions and SolForgotPassword, and "button_continue" with FrnSignUp and
 * SolSetupPassword. Each class keeps its own field.
 */
public final class SolRegisterCard {
    /**
     * Screen title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Screen subtitle
     */
    @SerializedName("top_subtitle")
    public String topSubtitle;
    /**
     * Step one title
     */
    @SerializedName("title_card_step_one")
    public String titleCardStepOne;
    /**
     * Card number text
     */
    @SerializedName("text_card_number")
    public String textCardNumber;
    /**
     * Screen action button
     */
    @SerializedName("button_continue")
    public String buttonContinue;
    /**
     * Password forget text
     */
    @SerializedName("text_password_forget")
    public String textPasswordForget;
    /**
     * No Internet text
     */
    @SerializedName("text_no_connection_register")
    public String textNoConnectionRegister;
    /**
     * Step three title
     */
    @SerializedName("title_card_step_three")
    public String titleCardStepThree;
    /**
     * Step three text
     */
    @SerializedName("text_step_three")
    public String textStepThree;
    /**
     * Select award type
     */
    @SerializedName("select_award_type")
    public String selectAwardType;
    /**
     * Select state award type
     */
    @SerializedName("select_state_award_type")
    public String selectStateAwardType;
    /**
     * Screen text terms
     */
    @SerializedName("subtext_terms_opt_out")
    public String subtextTermsOptOut;
    /**
     * Alert text error
     */
    @SerializedName("alert_text_error")
    public String alertTextError;
    /**
     * Alert service error
     */
    @SerializedName("alert_service_error")
    public String alertServiceError;
    /**
     * Button ok text
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    /**
     * Card placeholder
     */
    @SerializedName("placeholder_card_number_one")
    public String placeholderCardNumberOne;
    /**
     * Question placeholder
     */
    @SerializedName("placeholder_question")
    public String placeholderQuestion;
    /**
     * Registration button label
     */
    @SerializedName("button_registration")
    public String buttonRegistration;
    /**
     * This field and the next have no doc comments. Both are plain Strings that start as null,
     * independent of alertTextError and alertServiceError.
     */
    @SerializedName("configure_security_question_error_message")
    public String configureSecurityQuestionErrorMessage;
    /**
     * This is separate from configureSecurityQuestionErrorMessage, so each error text can be set
     * without the other.
     */
    @SerializedName("card_already_registered_error_message")
    public String cardAlreadyRegisteredErrorMessage;
}
