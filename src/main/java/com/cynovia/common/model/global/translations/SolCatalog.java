package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * From confirmationTitle onward, the fields have no doc comments. All of them are plain Strings
 * that start as null.
 */
public final class SolCatalog {
    /**
     * Screen top title
     */
    @c(a = "top_title")
    public String topTitle;
    /**
     * confirmationTitle, confirmationText and confirmationButton are separate fields. Any of them
     * can be missing while the others are set.
     */
    @c(a = "confirmation_title")
    public String confirmationTitle;
    @c(a = "confirmation_text")
    public String confirmationText;
    @c(a = "confirmation_button")
    public String confirmationButton;
    @c(a = "email_hint")
    public String emailHint;
    @c(a = "password_hint")
    public String passwordHint;
    /**
     * This holds only the label text. No point count is stored in this class.
     */
    @c(a = "points")
    public String points;
    @c(a = "link_forgot_password")
    public String linkForgotPassword;
    @c(a = "alert_invalid_card_id")
    public String alertInvalidCardId;
    @c(a = "alert_invalid_password")
    public String alertInvalidPassword;
    @c(a = "alert_there_is_no_user_with_this_password")
    public String alertThereIsNoUserWithThisPassword;
    @c(a = "catalog_empty_title")
    public String catalogEmptyTitle;
    @c(a = "catalog_empty_content")
    public String catalogEmptyContent;
    @c(a = "alert_unknown_error")
    public String alertUnknownError;
    @c(a = "alert_no_internet_connection")
    public String alertNoInternetConnection;
    /**
     * "button_ok" is shared with FrnRequestCard, FrnSignUp and SolSetupPassword, but this field is
     * filled independently of those.
     */
    @c(a = "button_ok")
    public String buttonOk;
    @c(a = "button_log_in")
    public String buttonLogIn;
    @c(a = "alert_user_does_not_have_enough_points")
    public String alertUserDoesNotHaveEnoughPoints;
    @c(a = "alert_gift_is_not_allowed_for_mobile_partner")
    public String alertGiftIsNotAllowedForMobilePartner;
    @c(a = "alert_there_is_no_valid_product_with_this_code")
    public String alertThereIsNoValidProductWithThisCode;
    /**
     * This is the label only. The balance figure shown with it has to come from another source.
     */
    @c(a = "point_balance")
    public String pointBalance;
    @c(a = "want_it")
    public String wantIt;
    @c(a = "title_wishlist")
    public String titleWishlist;
    @c(a = "text_add_as_favorite")
    public String textAddAsFavorite;
    @c(a = "text_no_favorite")
    public String textNoFavorite;
}
