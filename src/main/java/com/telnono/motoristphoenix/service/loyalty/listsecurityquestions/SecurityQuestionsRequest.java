package com.telnono.motoristphoenix.service.loyalty.listsecurityquestions;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline security questions call: the market whose questions are asked for.
 */
public class SecurityQuestionsRequest {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("language_code")
    private String languageCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
