package com.telnono.motoristphoenix.service.urbanairship;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the call asking the loyalty backend for the Urban Airship user of a card.
 */
public class UrbanAirshipParams {

    @SerializedName("cardid")
    private String cardId;

    @SerializedName("country_code")
    private String countryCode;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
