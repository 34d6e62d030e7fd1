package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * subtitleHowToJoin and subtitleHowToJoinFrn are independent fields. Either one can be null while
 * the other is set, so code that picks one must not assume the other is present.
 */
public final class FrnHowToJoin {
    /**
     * Sign up by email button label
     */
    @c(a = "button_sign_up_email")
    public String buttonSignUpEmail;
    /**
     * Sign up by phone button label
     */
    @c(a = "button_sign_up_phone")
    public String buttonSignUpPhone;
    /**
     * Email chooser dialog title
     */
    @c(a = "email_chooser_title")
    public String emailChooserTitle;
    /**
     * Email chooser error message
     */
    @c(a = "email_chooser_error_message")
    public String emailChooserErrorMessage;
    /**
     * Email not available error message
     */
    @c(a = "email_not_available_message")
    public String emailNotAvailableMessage;
    /**
     * Phone number not available error message
     */
    @c(a = "phone_not_available_message")
    public String phoneNotAvailableMessage;
    /**
     * Alert message no internet connection
     */
    @c(a = "alert_no_internet_join")
    public String alertNoInternetJoin;
    /**
     * How to join screen title
     */
    @c(a = "title_how_to_join")
    public String titleHowToJoin;
    /**
     * How to join screen text
     */
    @c(a = "text_how_to_join")
    public String textHowToJoin;
    /**
     * How to join screen subtitle
     */
    @c(a = "subtitle_how_to_join")
    public String subtitleHowToJoin;
    /**
     * How to join screen subtitle for FRN
     */
    @c(a = "subtitle_how_to_join_frn")
    public String subtitleHowToJoinFrn;
}
