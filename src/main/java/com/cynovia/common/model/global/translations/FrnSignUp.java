package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("title_sign_up")
    public String titleSignUp;
    /**
     * Sign up screen text
     */
    @SerializedName("text_sign_up")
    public String textSignUp;
    /**
     * Sign up screen second text
     */
    @SerializedName("text_sign_up_two")
    public String textSignUpTwo;
    /**
     * Welcome message
     */
    @SerializedName("subtitle_welcome")
    public String subtitleWelcome;
    /**
     * Unlike its neighbours, this field has no doc comment. It is independent of textSignUp and
     * textSignUpTwo and, like them, starts as null.
     */
    @SerializedName("text_account_information")
    public String textAccountInformation;
    /**
     * Sign up screen subtitle
     */
    @SerializedName("subtitle_sign_up")
    public String subtitleSignUp;
    /**
     * Continue button label
     */
    @SerializedName("button_continue")
    public String buttonContinue;
    /**
     * Go to log in button label
     */
    @SerializedName("button_go_to_log_in")
    public String buttonGoToLogIn;
    /**
     * First name placeholder
     */
    @SerializedName("placeholder_first_name")
    public String placeholderFirstName;
    /**
     * Last name placeholder
     */
    @SerializedName("placeholder_last_name")
    public String placeholderLastName;
    /**
     * Mobile phone placeholder
     */
    @SerializedName("placeholder_mobile_phone")
    public String placeholderMobilePhone;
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
     * Password placeholder
     */
    @SerializedName("placeholder_password")
    public String placeholderPassword;
    /**
     * Confirm password placeholder
     */
    @SerializedName("placeholder_confirm_password")
    public String placeholderConfirmPassword;
    /**
     * Date of birth placeholder
     */
    @SerializedName("placeholder_date_of_birth")
    public String placeholderDateOfBirth;
    /**
     * ZIP code placeholder
     */
    @SerializedName("placeholder_zip_code")
    public String placeholderZipCode;
    /**
     * Alert message age too low
     */
    @SerializedName("age_tolow")
    public String ageTolow;
    /**
     * Alert message fill required fields
     */
    @SerializedName("alert_fill_required_fields")
    public String alertFillRequiredFields;
    /**
     * Alert message general error
     */
    @SerializedName("alert_general_error")
    public String alertGeneralError;
    /**
     * Alert message email in use
     */
    @SerializedName("alert_email_in_use")
    public String alertEmailInUse;
    /**
     * Alert message email format
     */
    @SerializedName("alert_email_format")
    public String alertEmailFormat;
    /**
     * Alert message email match
     */
    @SerializedName("alert_email_match")
    public String alertEmailMatch;
    /**
     * Alert message phone number in use
     */
    @SerializedName("alert_phone_number_in_use")
    public String alertPhoneNumberInUse;
    /**
     * Alert message phone number invalid
     */
    @SerializedName("alert_phone_number_invalid")
    public String alertPhoneNumberInvalid;
    /**
     * Alert message password invalid
     */
    @SerializedName("alert_password_invalid")
    public String alertPasswordInvalid;
    /**
     * Alert message password length
     */
    @SerializedName("alert_password_length")
    public String alertPasswordLength;
    /**
     * Alert message password match
     */
    @SerializedName("alert_password_match")
    public String alertPasswordMatch;
    /**
     * Alert message address invalid
     */
    @SerializedName("alert_address_invalid")
    public String alertAddressInvalid;
    /**
     * Alert message time out
     */
    @SerializedName("alert_time_out")
    public String alertTimeOut;
    /**
     * OK button label
     */
    @SerializedName("button_ok")
    public String buttonOk;
    /**
     * Text accept terms and conditions
     */
    @SerializedName("text_accept_terms")
    public String textAcceptTerms;
    /**
     * Text read terms and conditions
     */
    @SerializedName("text_read_terms")
    public String textReadTerms;
    /**
     * Promotional emails text
     */
    @SerializedName("text_promotional_emails")
    public String textPromotionalEmails;
    /**
     * Email confirmation text
     */
    @SerializedName("text_email_confirmation")
    public String textEmailConfirmation;
    /**
     * The same annotation value is used by SolForgotPassword.placeholderSecurityAnswer. The two
     * fields are not linked, so each can be null while the other is set.
     */
    @SerializedName("placeholder_security_answer")
    public String placeholderSecurityAnswer;
}
