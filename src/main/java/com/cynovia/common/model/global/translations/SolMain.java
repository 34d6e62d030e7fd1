package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with seven String fields that start as null. "button_get_card_title" and
 * "button_get_card_subtitle" also appear in SolNoCard. The fields in the two classes are separate,
 * so the texts can differ or be missing in one class only.
 */
public final class SolMain {
    /**
     * Get card button title
     */
    @SerializedName("button_get_card_title")
    public String buttonGetCardTitle;
    /**
     * Get card button subtitle
     */
    @SerializedName("button_get_card_subtitle")
    public String buttonGetCardSubtitle;
    /**
     * Sign up button title
     */
    @SerializedName("button_signup_title")
    public String buttonSignupTitle;
    /**
     * Log in button label
     */
    @SerializedName("button_log_in")
    public String buttonLogIn;
    /**
     * Content loyalty name
     */
    @SerializedName("content_loyalty_name")
    public String contentLoyaltyName;
    /**
     * Content card subtext
     */
    @SerializedName("content_card_subtext")
    public String contentCardSubtext;
    /**
     * Content read more
     */
    @SerializedName("content_read_more")
    public String contentReadMore;
}
