package com.telnono.motoristphoenix.service.loyalty.registrationform;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline registration form call: the market whose form fields are asked for.
 */
public class RegistrationFormRequest {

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
