/*
 * Gson model of six Strings, each taken from the JSON key in its annotation or left null. Every
 * field is a String, so nothing here is parsed or formatted as a number.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class PaymentsSettingsLoyaltyLogin {
    @SerializedName("card_number")
    public String cardNumber;
    @SerializedName("change_card")
    public String changeCard;
    @SerializedName("point_balance")
    public String pointBalance;
    @SerializedName("point_balance_description")
    public String pointBalanceDescription;
    @SerializedName("top_subtitle")
    public String topSubtitle;
    @SerializedName("top_title")
    public String topTitle;

    public PaymentsSettingsLoyaltyLogin() {
    }
}
