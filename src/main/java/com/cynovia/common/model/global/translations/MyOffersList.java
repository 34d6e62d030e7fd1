/*
 * Gson target for a JSON object of strings around an offers list: alert texts, activation
 * messages, tab labels and a no-connection notice, each public field bound to the key in its
 * @SerializedName.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MyOffersList {
    @SerializedName("alert_message_no_acceptance_shop_offers")
    public String alertMessageNoAcceptanceShopOffers;
    @SerializedName("alert_title_sign_in")
    public String alertTitleSignIn;
    @SerializedName("alert_text_expiry_notice")
    public String alertTextExpiryNotice;
    @SerializedName("alert_title_type_notice")
    public String alertTitleTypeNotice;
    @SerializedName("alert_button_sign_in")
    public String alertButtonSignIn;
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("alert_button_cancel")
    public String alertButtonCancel;
    @SerializedName("text_activate_now")
    public String textActivateNow;
    @SerializedName("message_activate_offers_title")
    public String messageActivateOffersTitle;
    /**
     * The activate-offers subtitle has three variants keyed by loyalty, shop offers and all; they
     * are parsed independently, so any subset may be null.
     */
    @SerializedName("message_activate_offers_loyalty_subtitle")
    public String messageActivateOffersLoyaltySubtitle;
    @SerializedName("message_activate_offers_shop_offers_subtitle")
    public String messageActivateOffersShopOffersSubtitle;
    @SerializedName("message_activate_offers_all_subtitle")
    public String messageActivateOffersAllSubtitle;
    @SerializedName("shop_offers_opt_in")
    public String shopOffersOptIn;
    @SerializedName("title_my_offers")
    public String titleMyOffers;
    /**
     * Tab label keys mirror those three variants but are stored apart from the subtitles.
     */
    @SerializedName("tab_loyalty")
    public String tabLoyalty;
    @SerializedName("tab_shop_offers")
    public String tabShopOffers;
    @SerializedName("tab_all_offers")
    public String tabAllOffers;
    @SerializedName("flash_no_connection")
    public String flashNoConnection;
}
