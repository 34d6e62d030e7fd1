package com.telnono.motoristphoenix.service.loyalty.listactivepromotions;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for listing active promotions, serialized by Gson as a single "offer_query" object.
 * Each setter writes straight into that nested object, so callers set fields one by one and never
 * touch the inner class.
 */
public class LoyaltyListActivePromotionsParam {

    /**
     * Created eagerly so every setter can write into it without a null check.
     */
    @SerializedName(value = "offer_query")
    private OfferQueryParam offerQuery = new OfferQueryParam();

    public final void setCardId(String cardId) {
        offerQuery.cardId = cardId;
    }

    public final void setCountryCode(String countryCode) {
        offerQuery.countryCode = countryCode;
    }

    public final void setLanguageCode(String languageCode) {
        offerQuery.languageCode = languageCode;
    }

    public final void setApplication(String application) {
        offerQuery.application = application;
    }

    /**
     * An int, so an unset channel is 0 and still gives a number in the JSON, unlike the String
     * fields, which stay null until set.
     */
    public final void setTargetingChannel(int targetingChannel) {
        offerQuery.targetingChannel = targetingChannel;
    }

    public final void setOs(String os) {
        offerQuery.os = os;
    }

    public final void setEnvironment(String environment) {
        offerQuery.environment = environment;
    }

    public final void setContentVersion(String contentVersion) {
        offerQuery.contentVersion = contentVersion;
    }

    public final void setAppVersion(String appVersion) {
        offerQuery.appVersion = appVersion;
    }

    /**
     * Inner class whose fields become the keys inside "offer_query", e.g.
     * {"offer_query":{"card_id":"C1","targeting_channel":2,...}}.
     */
    public class OfferQueryParam {

        @SerializedName(value = "card_id")
        private String cardId;

        @SerializedName(value = "country_code")
        private String countryCode;

        @SerializedName(value = "application")
        private String application;

        @SerializedName(value = "targeting_channel")
        private int targetingChannel;

        @SerializedName(value = "language_code")
        private String languageCode;

        @SerializedName(value = "os")
        private String os;

        @SerializedName(value = "environment")
        private String environment;

        @SerializedName(value = "content_version")
        private String contentVersion;

        @SerializedName(value = "app_version")
        private String appVersion;
    }

}
