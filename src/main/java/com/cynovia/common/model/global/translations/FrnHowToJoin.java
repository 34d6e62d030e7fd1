package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * subtitleHowToJoin and subtitleHowToJoinFrn are independent fields. Either one can be null while
 * the other is set, so code that picks one must not assume the other is present.
 */
public final class FrnHowToJoin {
    /**
     * Sign up by email button label
     */
    @SerializedName("button_sign_up_email")
    public String buttonSignUpEmail;
    /**
     * Sign up by phone button label
     */
    @SerializedName("button_sign_up_phone")
    public String buttonSignUpPhone;
    /**
     * Email chooser dialog title
     */
    @SerializedName("email_chooser_title")
    public String emailChooserTitle;
    /**
     * Email chooser error message
     */
    @SerializedName("email_chooser_error_message")
    public String emailChooserErrorMessage;
    /**
     * Email not available error message
     */
    @SerializedName("email_not_available_message")
    public String emailNotAvailableMessage;
    /**
     * Phone number not available error message
     */
    @SerializedName("phone_not_available_message")
    public String phoneNotAvailableMessage;
    /**
     * Alert message no internet connection
     */
    @SerializedName("alert_no_internet_join")
    public String alertNoInternetJoin;
    /**
     * How to join screen title
     */
    @SerializedName("title_how_to_join")
    public String titleHowToJoin;
    /**
     * How to join screen text
     */
    @SerializedName("text_how_to_join")
    public String textHowToJoin;
    /**
     * How to join screen subtitle
     */
    @SerializedName("subtitle_how_to_join")
    public String subtitleHowToJoin;
    /**
     * How to join screen subtitle for FRN
     */
    @SerializedName("subtitle_how_to_join_frn")
    public String subtitleHowToJoinFrn;
}
