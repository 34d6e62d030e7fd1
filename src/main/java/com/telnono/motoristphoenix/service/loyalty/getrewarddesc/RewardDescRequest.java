/*
 * Body of the reward description call. Gson writes each field under the snake_case key of its
 * SerializedName. Only setters exist, so the values are read back solely through serialization.
 */
package com.telnono.motoristphoenix.service.loyalty.getrewarddesc;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of the SmartOnline reward description call: the market and the reward (its code or value).
 */
public class RewardDescRequest {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("language_code")
    private String languageCode;

    /**
     * Both reward_code and value can be set. Nothing here requires one of them or checks that they
     * agree.
     */
    @SerializedName("reward_code")
    private String rewardCode;

    @SerializedName("value")
    private String value;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
