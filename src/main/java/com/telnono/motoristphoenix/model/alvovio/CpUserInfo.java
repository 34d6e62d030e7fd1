package com.telnono.motoristphoenix.model.alvovio;

import com.google.gson.annotations.SerializedName;

/**
 * The SSO user profile found under "result" of the user info response.
 */
public class CpUserInfo {

    @SerializedName("uuid")
    String uuid;

    @SerializedName("id")
    String id;

    @SerializedName("chosenName")
    String chosenName;

    @SerializedName("primary_address_mobile")
    String primary_address_mobile;

    @SerializedName("primary_address_city")
    String primary_address_city;

    @SerializedName("externalIds_loyaltyId")
    String externalIds_loyaltyId;

    @SerializedName("externalIds_b2cAccountNumber")
    String externalIds_b2cAccountNumber;

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }

    public String getChosenName() {
        return chosenName;
    }

    public String getPrimary_address_mobile() {
        return primary_address_mobile;
    }

    public String getPrimary_address_city() {
        return primary_address_city;
    }

    public String getExternalIds_loyaltyId() {
        return externalIds_loyaltyId;
    }

    public String getExternalIds_b2cAccountNumber() {
        return externalIds_b2cAccountNumber;
    }

    /**
     * A user is usable by the app only once a loyalty id is attached to the SSO account.
     */
    public boolean isUserValid() {
        return externalIds_loyaltyId != null && !externalIds_loyaltyId.isEmpty();
    }
}
