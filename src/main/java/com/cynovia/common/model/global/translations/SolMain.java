package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Final class with seven String fields that start as null. "button_get_card_title" and
 * "button_get_card_subtitle" also appear in SolNoCard. The fields in the two classes are separate,
 * so the texts can differ or be missing in one class only.
 */
public final class SolMain {
    /**
     * Get card button title
     */
    @c(a = "button_get_card_title")
    public String buttonGetCardTitle;
    /**
     * Get card button subtitle
     */
    @c(a = "button_get_card_subtitle")
    public String buttonGetCardSubtitle;
    /**
     * Sign up button title
     */
    @c(a = "button_signup_title")
    public String buttonSignupTitle;
    /**
     * Log in button label
     */
    @c(a = "button_log_in")
    public String buttonLogIn;
    /**
     * Content loyalty name
     */
    @c(a = "content_loyalty_name")
    public String contentLoyaltyName;
    /**
     * Content card subtext
     */
    @c(a = "content_card_subtext")
    public String contentCardSubtext;
    /**
     * Content read more
     */
    @c(a = "content_read_more")
    public String contentReadMore;
}
