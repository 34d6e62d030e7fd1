/*
 * Gson fills these public String fields from a JSON object, one field per annotated key; with no
 * logic in the class, each value is exactly what the JSON supplied, or null when its key is
 * absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class SolCatalog {
    /**
     * Screen top title
     */
    @SerializedName("top_title")
    public String topTitle;
    /**
     * Binding depends only on each annotation, so the order of the fields and their Java names can
     * change without affecting parsing, but editing a quoted key breaks the match without any
     * error and leaves that field null.
     */
    @SerializedName("confirmation_title")
    public String confirmationTitle;
    @SerializedName("confirmation_text")
    public String confirmationText;
    @SerializedName("confirmation_button")
    public String confirmationButton;
    @SerializedName("email_hint")
    public String emailHint;
    @SerializedName("password_hint")
    public String passwordHint;
    /**
     * A JSON number under points is read as its text, since Gson's String handling accepts numbers
     * and booleans, but an object or array under this key makes parsing fail.
     */
    @SerializedName("points")
    public String points;
    @SerializedName("link_forgot_password")
    public String linkForgotPassword;
    @SerializedName("alert_invalid_card_id")
    public String alertInvalidCardId;
    @SerializedName("alert_invalid_password")
    public String alertInvalidPassword;
    @SerializedName("alert_there_is_no_user_with_this_password")
    public String alertThereIsNoUserWithThisPassword;
    @SerializedName("catalog_empty_title")
    public String catalogEmptyTitle;
    @SerializedName("catalog_empty_content")
    public String catalogEmptyContent;
    @SerializedName("alert_unknown_error")
    public String alertUnknownError;
    @SerializedName("alert_no_internet_connection")
    public String alertNoInternetConnection;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("button_log_in")
    public String buttonLogIn;
    @SerializedName("alert_user_does_not_have_enough_points")
    public String alertUserDoesNotHaveEnoughPoints;
    @SerializedName("alert_gift_is_not_allowed_for_mobile_partner")
    public String alertGiftIsNotAllowedForMobilePartner;
    @SerializedName("alert_there_is_no_valid_product_with_this_code")
    public String alertThereIsNoValidProductWithThisCode;
    @SerializedName("point_balance")
    public String pointBalance;
    @SerializedName("want_it")
    public String wantIt;
    @SerializedName("title_wishlist")
    public String titleWishlist;
    @SerializedName("text_add_as_favorite")
    public String textAddAsFavorite;
    @SerializedName("text_no_favorite")
    public String textNoFavorite;
}
