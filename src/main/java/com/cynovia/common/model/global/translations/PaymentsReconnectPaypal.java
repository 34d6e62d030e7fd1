/*
 * Holds the strings for a wallet reconnection screen: the top and content titles and subtitles, a
 * continue button, and an account-change-block text with its own continue label, all filled by
 * Gson from the annotated keys.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsReconnectPaypal {
    @SerializedName("content_title")
    public String contentTitle;
    
    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("content_subtitle")
    public String contentSubtitle;

    @SerializedName("continue_button")
    public String continueButton;

    @SerializedName("paypal_account_change_block_text")
    public String paypalAccountChangeBlockText;

    @SerializedName("paypal_account_change_block_continue")
    public String paypalAccountChangeBlockContinue;
}
