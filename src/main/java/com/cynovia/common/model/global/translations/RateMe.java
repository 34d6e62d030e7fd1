package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of four Strings with no declared constructor, so the implicit no-argument one is
 * used; absent keys leave fields null.
 */
public class RateMe {
    @SerializedName("dont_rate_button")
    public String dontRateButton;
    @SerializedName("rate_button")
    public String rateButton;
    @SerializedName("rate_me_text")
    public String rateMeText;
    @SerializedName("remind_me_later_button")
    public String remindMeLaterButton;
}
