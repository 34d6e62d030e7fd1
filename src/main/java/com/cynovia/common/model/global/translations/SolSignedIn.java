package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class with thirty public String fields, all null until assigned. textEnlargeQrCode and
 * textReduceQrCode hold text for two states, but no state about which one applies is kept here.
 * labelPointBalance and valuePoints are labels only, and no point total is stored. Several
 * annotation values are shared with other classes, each kept as its own field so filling one does
 * not fill the others: "link_log_out" and "text_last_update" with FrnSignedIn,
 * "label_point_balance" with FrnSignedIn and SolTransactions, and "value_points" with
 * SolTransactionDetail. The link fields are plain Strings, and nothing in this class reads them as
 * markup.
 */
public final class SolSignedIn {
    /**
     * Card number label
     */
    @SerializedName("label_card_number")
    public String labelCardNumber;
    /**
     * Enlarged QR code text label
     */
    @SerializedName("text_enlarge_qr_code")
    public String textEnlargeQrCode;
    /**
     * Reduced QR code text label
     */
    @SerializedName("text_reduce_qr_code")
    public String textReduceQrCode;
    /**
     * Valid until date text label
     */
    @SerializedName("text_valid_until")
    public String textValidUntil;
    /**
     * My messages title
     */
    @SerializedName("title_my_messages")
    public String titleMyMessages;
    /**
     * My messages no messages text
     */
    @SerializedName("text_no_messages")
    public String textNoMessages;
    /**
     * View all messages button label
     */
    @SerializedName("button_view_all_messages")
    public String buttonViewAllMessages;
    /**
     * My catalog title
     */
    @SerializedName("title_my_catalog")
    public String titleMyCatalog;
    /**
     * My catalog gift catalogue title
     */
    @SerializedName("gift_catalogue_title")
    public String giftCatalogueTitle;
    /**
     * My catalog gift catalogue subtitle
     */
    @SerializedName("gift_catalogue_subtitle")
    public String giftCatalogueSubtitle;
    /**
     * My transactions title
     */
    @SerializedName("title_my_transactions")
    public String titleMyTransactions;
    /**
     * My transaction no transactions text
     */
    @SerializedName("text_no_transactions")
    public String textNoTransactions;
    /**
     * Your instore QR check after purchase text
     */
    @SerializedName("text_check_after_purchase")
    public String textCheckAfterPurchase;
    /**
     * Check no messages text
     */
    @SerializedName("text_check_no_messages")
    public String textCheckNoMessages;
    /**
     * Check soon text
     */
    @SerializedName("text_check_soon")
    public String textCheckSoon;
    /**
     * View all transactions button label
     */
    @SerializedName("button_view_all_transactions")
    public String buttonViewAllTransactions;
    /**
     * Point balance label
     */
    @SerializedName("label_point_balance")
    public String labelPointBalance;
    /**
     * Points label
     */
    @SerializedName("value_points")
    public String valuePoints;
    /**
     * Last update date label
     */
    @SerializedName("text_last_update")
    public String textLastUpdate;
    /**
     * HTML link wishlist label
     */
    @SerializedName("text_wishlist")
    public String textWishlist;
    /**
     * My offers no offers text
     */
    @SerializedName("text_no_offers")
    public String textNoOffers;
    /**
     * View all offers button label
     */
    @SerializedName("button_view_all_offer")
    public String buttonViewAllOffer;
    /**
     * Offer activated text label
     */
    @SerializedName("text_offer_activated")
    public String textOfferActivated;
    /**
     * My offers title
     */
    @SerializedName("title_my_offers")
    public String titleMyOffers;
    /**
     * HTML link about label
     */
    @SerializedName("link_about")
    public String linkAbout;
    /**
     * HTML link help label
     */
    @SerializedName("link_help")
    public String linkHelp;
    /**
     * HTML link log out label
     */
    @SerializedName("link_log_out")
    public String linkLogOut;
    /**
     * HTML link change email label
     */
    @SerializedName("link_change_email")
    public String linkChangeEmail;
    /**
     * HTML link change password label
     */
    @SerializedName("link_change_password")
    public String linkChangePassword;
    /**
     * HTML link update personal details label
     */
    @SerializedName("link_update_personal_details")
    public String linkUpdatePersonalDetails;
}
