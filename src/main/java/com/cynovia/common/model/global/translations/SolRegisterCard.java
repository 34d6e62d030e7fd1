package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with twenty String fields, all null until assigned. "alert_button_ok" is shared with
 * FrnTransactions and SolForgotPassword, and "button_continue" with FrnSignUp and
 * SolSetupPassword. Each class keeps its own field.
 */
public final class SolRegisterCard {
    /**
     * Screen title
     */
    @c(a = "top_title")
    public String topTitle;
    /**
     * Screen subtitle
     */
    @c(a = "top_subtitle")
    public String topSubtitle;
    /**
     * Step one title
     */
    @c(a = "title_card_step_one")
    public String titleCardStepOne;
    /**
     * Card number text
     */
    @c(a = "text_card_number")
    public String textCardNumber;
    /**
     * Screen action button
     */
    @c(a = "button_continue")
    public String buttonContinue;
    /**
     * Password forget text
     */
    @c(a = "text_password_forget")
    public String textPasswordForget;
    /**
     * No Internet text
     */
    @c(a = "text_no_connection_register")
    public String textNoConnectionRegister;
    /**
     * Step three title
     */
    @c(a = "title_card_step_three")
    public String titleCardStepThree;
    /**
     * Step three text
     */
    @c(a = "text_step_three")
    public String textStepThree;
    /**
     * Select award type
     */
    @c(a = "select_award_type")
    public String selectAwardType;
    /**
     * Select state award type
     */
    @c(a = "select_state_award_type")
    public String selectStateAwardType;
    /**
     * Screen text terms
     */
    @c(a = "subtext_terms_opt_out")
    public String subtextTermsOptOut;
    /**
     * Alert text error
     */
    @c(a = "alert_text_error")
    public String alertTextError;
    /**
     * Alert service error
     */
    @c(a = "alert_service_error")
    public String alertServiceError;
    /**
     * Button ok text
     */
    @c(a = "alert_button_ok")
    public String alertButtonOk;
    /**
     * Card placeholder
     */
    @c(a = "placeholder_card_number_one")
    public String placeholderCardNumberOne;
    /**
     * Question placeholder
     */
    @c(a = "placeholder_question")
    public String placeholderQuestion;
    /**
     * Registration button label
     */
    @c(a = "button_registration")
    public String buttonRegistration;
    /**
     * This field and the next have no doc comments. Both are plain Strings that start as null,
     * independent of alertTextError and alertServiceError.
     */
    @c(a = "configure_security_question_error_message")
    public String configureSecurityQuestionErrorMessage;
    /**
     * This is separate from configureSecurityQuestionErrorMessage, so each error text can be set
     * without the other.
     */
    @c(a = "card_already_registered_error_message")
    public String cardAlreadyRegisteredErrorMessage;
}
