package com.telnono.motoristphoenix.service.loyalty.acceptpromo;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for accepting a promotion. Only the "activated" object goes into the JSON.
 */
public class LoyaltyAcceptPromoParam {

    /**
     * Transient, so Gson never writes the card id or promotion id into the body.
     */
    private transient String cardId;

    private transient String promotionId;

    @SerializedName(value = "activated")
    private ActivateParams activateParams = new ActivateParams();

    /**
     * The application is fixed to "zalmevo" here, so every request built from this class carries
     * it without a setter call.
     */
    public LoyaltyAcceptPromoParam() {
        activateParams.application = "zalmevo";
    }

    /**
     * @return the cardId
     */
    public final String getCardId() {
        return cardId;
    }

    /**
     * @param cardId the cardId to set
     */
    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @return the promotionId
     */
    public final String getPromotionId() {
        return promotionId;
    }

    /**
     * @param promotionId the promotionId to set
     */
    public final void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public final void setAcceptDate(String acceptDate) {
        activateParams.acceptDate = acceptDate;
    }
    public final void setTargetingChannel(int targetingChannel) {
        activateParams.targetingChannel = targetingChannel;
    }
    public final void setCountryCode(String countryCode) {
        activateParams.countryCode = countryCode;
    }
    
    /**
     * Inner (non-static) class. Its package-private fields are set only through the outer setters.
     */
    public class ActivateParams{
    	@SerializedName(value = "accept_date")
        String acceptDate;
    	@SerializedName(value = "application")
        String application;
    	@SerializedName(value = "targeting_channel")
        int targetingChannel;
    	@SerializedName(value = "country_code")
        String countryCode;
    }
}
