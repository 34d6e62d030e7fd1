/*
 * Gson fills countryCode from the JSON key of the same name, and getCountry and setCountry read
 * and write that field.
 */
package com.cynovia.common.model.common;

import com.google.gson.annotations.SerializedName;

public class LocationGson {
    @SerializedName("countryCode")
    private String countryCode;

    public String getCountry() {

        return countryCode;
    }

    public void setCountry(String countryCode) {
        this.countryCode = countryCode;
    }
}
