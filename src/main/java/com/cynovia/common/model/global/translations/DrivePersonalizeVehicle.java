/*
 * Four Strings that Gson fills from the matching annotated JSON keys; any key the payload lacks
 * leaves its field null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DrivePersonalizeVehicle {

    @SerializedName("card_title")
    public String cardTitle;

    @SerializedName("card_text")
    public String cardText;

    @SerializedName("personalize_button")
    public String personalizeButton;

    @SerializedName("skip_button")
    public String skipButton;
}
