/*
 * Gathers the texts of the dashboard cards. Each card has a title plus subtitles or body texts for
 * states such as loading, logged in or logged out, empty, and installed. The class also holds the
 * no-internet prompts and the alerts. Gson sets each public field from the JSON key in its
 * annotation, and a key absent from the payload leaves the field null. Several Java names differ
 * from their keys, so searching by key and searching by field name give different results.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class DashboardCards {
    /**
     * The app title sits here beside the card texts and is bound the same way.
     */
    @SerializedName("app_title")
    public String appTitle;
    @SerializedName("title_card_payments")
    public String titleCardPayments;
    @SerializedName("subtitle_card_payments_logged_in")
    public String subtitleCardPaymentsLoggedIn;
    @SerializedName("subtitle_card_payments_logged_out")
    public String subtitleCardPaymentsLoggedOut;
    /**
     * The no-purchases subtitle is a third payments-card state beside logged in and logged out,
     * each with its own key.
     */
    @SerializedName("subtitle_card_payments_no_purchases")
    public String subtitleCardPaymentsNoPurchases;

    @SerializedName("title_card_badges")
    public String titleCardBadges;
    @SerializedName("subtitle_card_badges")
    public String subtitleCardBadges;
    @SerializedName("subtitle_card_badges_loading")
    public String subtitleCardBadgesLoading;
    /**
     * The badges card has separate texts for loading and for zero badges won.
     */
    @SerializedName("subtitle_card_badges_zero_won")
    public String subtitleCardBadgesZeroWon;

    /**
     * These three field names do not follow their keys. Only the annotation string decides which
     * key fills them.
     */
    @SerializedName("title_card_tell_shell")
    public String titleCardJalreVio;
    @SerializedName("subtitle_card_tell_shell")
    public String subtitleCardJalreVio;
    @SerializedName("text_card_tell_shell_image")
    public String textCardJalreVioImage;

    @SerializedName("icon_active")
    public String iconActive;
    /**
     * The no-internet prompt has four keys: a short prompt, a title, a text and an OK label. Its
     * retry button label comes further down.
     */
    @SerializedName("prompt_no_internet")
    public String promptNoInternet;
    @SerializedName("prompt_no_internet_title")
    public String promptNoInternetTitle;
    @SerializedName("prompt_no_internet_text")
    public String promptNoInternetText;
    @SerializedName("prompt_no_internet_ok")
    public String promptNoInternetOk;

    @SerializedName("title_card_migarage")
    public String titleCardMigarage;
    @SerializedName("subtitle_card_migarage")
    public String subtitleCardMigarage;
    @SerializedName("subtitle_card_migarage_installed")
    public String subtitleCardMigarageInstalled;
    @SerializedName("text_card_migarage")
    public String textCardMigarage;
    /**
     * The same key exists in the general alerts class, and each class reads it only from the JSON
     * it is given.
     */
    @SerializedName("alert_no_internet")
    public String alertNoInternet;
    @SerializedName("alert_dashboard_offer")
    public String alertDashboardOffer;
    @SerializedName("alert_mpp_disabled")
    public String alertMppDisabled;
    @SerializedName("alert_mpp_disabled_ok")
    public String alertMppDisabledOk;

    @SerializedName("prompt_no_internet_retry_button")
    public String promptNoInternetRetryButton;


    /**
     * The join-now and loading texts extend the card titled just above.
     */
    @SerializedName("title_card_migarage_join_now")
    public String titleCardMigarageJoinNow;
    @SerializedName("text_card_migarage_join_now_info")
    public String textCardMigarageJoinNowInfo;
    @SerializedName("text_card_migarage_join_now")
    public String textCardMigarageJoinNow;
    @SerializedName("text_card_migarage_loading")
    public String textCardMigarageLoading;
    /**
     * The singular and plural stored-vehicle texts are separate keys, and nothing here chooses
     * between them by count.
     */
    @SerializedName("text_card_zalmevo_stored_vehicle")
    public String textCardZalmevoStoredVehicle;
    @SerializedName("text_card_zalmevo_stored_vehicles")
    public String textCardZalmevoStoredVehicles;
    @SerializedName("text_card_zalmevo_no_vehicles")
    public String textCardZalmevoNoVehicles;

    /**
     * The field name does not follow its key; Gson binds it by the annotation alone.
     */
    @SerializedName("alert_card_station_locator_no_location_services")
    public String alertCardRalveTorNoLocationServices;


    /**
     * One card title with three subtitles for the login and registration states.
     */
    @SerializedName("title_cf_card")
    public String titleCfCard;
    @SerializedName("subtitle_cf_card_login_register")
    public String subtitleCfCardLoginRegister;
    @SerializedName("subtitle_cf_card_logout")
    public String subtitleCfCardLogout;
    @SerializedName("subtitle_cf_card_login_notregister")
    public String subtitleCfCardLoginNotRegister;

    /**
     * The news-products card and the my-offers card each have a title plus loading, empty and view
     * texts.
     */
    @SerializedName("title_card_news_products")
    public String titleCardNewsProducts;
    @SerializedName("text_card_news_products_loading")
    public String textCardNewsProductsLoading;
    @SerializedName("text_card_news_products_no_offers")
    public String textCardNewsProductsNoOffers;
    @SerializedName("text_card_news_products_view_articles")
    public String textCardNewsProductsViewArticles;

    @SerializedName("title_card_my_offer")
    public String titleCardMyOffer;
    @SerializedName("text_card_my_offers_loading")
    public String textCardMyOffersLoading;
    @SerializedName("text_card_my_offers_no_offers")
    public String textCardMyOffersNoOffers;
    @SerializedName("text_card_my_offers_view_offers")
    public String textCardMyOffersViewOffers;

    @SerializedName("text_card_add_one_now")
    public String textCardAddOneNow;
    @SerializedName("text_card_check_back")
    public String textCardCheckBack;

    /**
     * The station-locator card fields are named differently from their keys, like the alert above.
     */
    @SerializedName("title_card_station_locator")
    public String titleCardRalveTor;

    @SerializedName("text_card_station_locator_loading")
    public String textCardRalveTorLoading;

    @SerializedName("text_card_station_locator_no_stations")
    public String textCardRalveTorNoStations;

    @SerializedName("text_card_station_locator_distance")
    public String textCardRalveTorDistance;

    /**
     * The last two fields each carry one card text from its own key.
     */
    @SerializedName("text_card_pennzoil")
    public String textCardPennzoil;

    @SerializedName("text_card_quaker")
    public String textCardQuaker;
}
