/*
 * Holds the main menu strings that Gson fills from JSON: page titles, a change-payment button, and
 * title and subtitle pairs for each menu button. It also holds an overlay, loyalty card progress
 * and result messages, and an unknown-error alert. A key missing from the JSON leaves only its own
 * field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsMainMenu {
    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("change_payment_button")
    public String changePaymentButton;

    /**
     * Each menu button reads two keys, button_title_ and button_subtitle_ followed by the same
     * suffix, so adding a button means adding both annotated fields.
     */
    @SerializedName("button_title_settings")
    public String buttonTitleSettings;

    @SerializedName("button_subtitle_settings")
    public String buttonSubtitleSettings;

    @SerializedName("button_title_fill_up_go")
    public String buttonTitleFillUpGo;

    @SerializedName("button_subtitle_fill_up_go")
    public String buttonSubtitleFillUpGo;

    @SerializedName("button_title_receipts")
    public String buttonTitleReceipts;

    @SerializedName("button_subtitle_receipts")
    public String buttonSubtitleReceipts;

    @SerializedName("button_title_fueling_value")
    public String buttonTitleFuelingValue;

    @SerializedName("button_subtitle_fueling_value")
    public String buttonSubtitleFuelingValue;

    /**
     * The overlay title and subtitle are bound separately from the top title and subtitle, even
     * though they use similar wording in their keys.
     */
    @SerializedName("overlay_title")
    public String overlayTitle;

    @SerializedName("overlay_subtitle")
    public String overlaySubtitle;

    @SerializedName("alert_message_loyalty_card_added")
    public String alertMessageLoyaltyCardAdded;

    @SerializedName("alert_message_loyalty_adding_card")
    public String alertMessageLoyaltyAddingCard;

    /**
     * These three fields make up one alert: its message, its title and its OK button label, each
     * read from its own key.
     */
    @SerializedName("payments_unknown_error")
    public String paymentsUnknownError;

    @SerializedName("button_ok_unknown_error")
    public String buttonOkUnknownError;

    @SerializedName("title_alert_unknown_error")
    public String titleAlertUnknownError;

    @SerializedName("alert_location_disabled")
    public String alertLocationDisabled;
}
