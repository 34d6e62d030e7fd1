package com.telnono.motoristphoenix.service.loyalty;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty account as the offer calls identify it: the long card id, its password, the Urban
 * Airship user and the market.
 */
public class LoyaltyAccountParams {

    @SerializedName("long_cardid")
    private String cardIdLong;

    @SerializedName("password")
    private String password;

    @SerializedName("ua_user_id")
    private String uaUserId;

    @SerializedName("country_code")
    private String countryCode;

    public String getCardId() {
        return cardIdLong;
    }

    public void setCardIdLong(String cardIdLong) {
        this.cardIdLong = cardIdLong;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUaUserId(String uaUserId) {
        this.uaUserId = uaUserId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
