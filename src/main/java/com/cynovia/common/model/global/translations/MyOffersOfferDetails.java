/*
 * Holds offer detail strings parsed by Gson, one public field per @SerializedName key, null where
 * the JSON has no entry.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class MyOffersOfferDetails {
    @SerializedName("title_offer_details")
    public String titleOfferDetails;
    @SerializedName("text_valid_until")
    public String textValidUntil;
    @SerializedName("text_offer_code")
    public String textOfferCode;
    @SerializedName("button_participating_stations")
    public String buttonParticipatingStations;
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
    @SerializedName("text_activate_now")
    public String textActivateNow;
    /**
     * Expired, redeemed and redeemed-date texts are three keys; the class stores them side by side
     * and does not relate them.
     */
    @SerializedName("text_expired")
    public String textExpired;
    @SerializedName("text_redeemed")
    public String textRedeemed;
    @SerializedName("text_redeemed_date")
    public String textRedeemedDate;
    @SerializedName("text_offer_activation_failed")
    public String textOfferActivationFailed;
}
