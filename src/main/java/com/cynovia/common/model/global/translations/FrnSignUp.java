package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with many public String fields, all null until assigned. Several annotation values
 * here also appear in other classes: "placeholder_email", "placeholder_confirm_email" and
 * "placeholder_date_of_birth" in SolForgotPassword, and "button_ok" in FrnRequestCard. Those are
 * separate fields, so a value set in one class never fills the other.
 */
public final class FrnSignUp {
    /**
     * Sign up screen title
     */
    @c(a = "title_sign_up")
    public String titleSignUp;
    /**
     * Sign up screen text
     */
    @c(a = "text_sign_up")
    public String textSignUp;
    /**
     * Sign up screen second text
     */
    @c(a = "text_sign_up_two")
    public String textSignUpTwo;
    /**
     * Welcome message
     */
    @c(a = "subtitle_welcome")
    public String subtitleWelcome;
    /**
     * Unlike its neighbours, this field has no doc comment. It is independent of textSignUp and
     * textSignUpTwo and, like them, starts as null.
     */
    @c(a = "text_account_information")
    public String textAccountInformation;
    /**
     * Sign up screen subtitle
     */
    @c(a = "subtitle_sign_up")
    public String subtitleSignUp;
    /**
     * Continue button label
     */
    @c(a = "button_continue")
    public String buttonContinue;
    /**
     * Go to log in button label
     */
    @c(a = "button_go_to_log_in")
    public String buttonGoToLogIn;
    /**
     * First name placeholder
     */
    @c(a = "placeholder_first_name")
    public String placeholderFirstName;
    /**
     * Last name placeholder
     */
    @c(a = "placeholder_last_name")
    public String placeholderLastName;
    /**
     * Mobile phone placeholder
     */
    @c(a = "placeholder_mobile_phone")
    public String placeholderMobilePhone;
    /**
     * Email placeholder
     */
    @c(a = "placeholder_email")
    public String placeholderEmail;
    /**
     * Confirm email placeholder
     */
    @c(a = "placeholder_confirm_email")
    public String placeholderConfirmEmail;
    /**
     * Password placeholder
     */
    @c(a = "placeholder_password")
    public String placeholderPassword;
    /**
     * Confirm password placeholder
     */
    @c(a = "placeholder_confirm_password")
    public String placeholderConfirmPassword;
    /**
     * Date of birth placeholder
     */
    @c(a = "placeholder_date_of_birth")
    public String placeholderDateOfBirth;
    /**
     * ZIP code placeholder
     */
    @c(a = "placeholder_zip_code")
    public String placeholderZipCode;
    /**
     * Alert message age too low
     */
    @c(a = "age_tolow")
    public String ageTolow;
    /**
     * Alert message fill required fields
     */
    @c(a = "alert_fill_required_fields")
    public String alertFillRequiredFields;
    /**
     * Alert message general error
     */
    @c(a = "alert_general_error")
    public String alertGeneralError;
    /**
     * Alert message email in use
     */
    @c(a = "alert_email_in_use")
    public String alertEmailInUse;
    /**
     * Alert message email format
     */
    @c(a = "alert_email_format")
    public String alertEmailFormat;
    /**
     * Alert message email match
     */
    @c(a = "alert_email_match")
    public String alertEmailMatch;
    /**
     * Alert message phone number in use
     */
    @c(a = "alert_phone_number_in_use")
    public String alertPhoneNumberInUse;
    /**
     * Alert message phone number invalid
     */
    @c(a = "alert_phone_number_invalid")
    public String alertPhoneNumberInvalid;
    /**
     * Alert message password invalid
     */
    @c(a = "alert_password_invalid")
    public String alertPasswordInvalid;
    /**
     * Alert message password length
     */
    @c(a = "alert_password_length")
    public String alertPasswordLength;
    /**
     * Alert message password match
     */
    @c(a = "alert_password_match")
    public String alertPasswordMatch;
    /**
     * Alert message address invalid
     */
    @c(a = "alert_address_invalid")
    public String alertAddressInvalid;
    /**
     * Alert message time out
     */
    @c(a = "alert_time_out")
    public String alertTimeOut;
    /**
     * OK button label
     */
    @c(a = "button_ok")
    public String buttonOk;
    /**
     * Text accept terms and conditions
     */
    @c(a = "text_accept_terms")
    public String textAcceptTerms;
    /**
     * Text read terms and conditions
     */
    @c(a = "text_read_terms")
    public String textReadTerms;
    /**
     * Promotional emails text
     */
    @c(a = "text_promotional_emails")
    public String textPromotionalEmails;
    /**
     * Email confirmation text
     */
    @c(a = "text_email_confirmation")
    public String textEmailConfirmation;
    /**
     * The same annotation value is used by SolForgotPassword.placeholderSecurityAnswer. The two
     * fields are not linked, so each can be null while the other is set.
     */
    @c(a = "placeholder_security_answer")
    public String placeholderSecurityAnswer;
}
