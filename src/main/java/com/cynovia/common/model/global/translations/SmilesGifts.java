/*
 * Holds the strings for the gifts list: a screen title, descriptions and statuses for the
 * different gift states, empty-state texts and a personalized-offers prompt. Gson fills each field
 * by its annotated key, and any field whose key is missing stays null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class SmilesGifts {

    @SerializedName("screen_title")
    public String screenTitle;
    @SerializedName("description_available")
    public String descriptionAvailable;
    @SerializedName("description_redeemed")
    public String descriptionRedeemed;
    @SerializedName("description_unavailable")
    public String descriptionUnavailable;
    @SerializedName("description_claimed")
    public String descriptionClaimed;
    /**
     * status_redeemed and status_no_activated are separate keys, so each status label can be
     * missing on its own.
     */
    @SerializedName("status_redeemed")
    public String statusRedeemed;
    @SerializedName("status_no_activated")
    public String statusNoActivated;
    /**
     * SmilesGiftDetail also reads an end_date key, but the two fields are independent. A value
     * loaded into one class is not seen by the other.
     */
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("empty_gift_title")
    public String emptyGiftTitle;
    @SerializedName("empty_gift_subtitle")
    public String emptyGiftSubtitle;
    @SerializedName("accept_personalized_offers_title")
    public String acceptPersonalizedOffersTitle;
    @SerializedName("accept_personalized_offers_subtitle")
    public String acceptPersonalizedOffersSubtitle;

}
