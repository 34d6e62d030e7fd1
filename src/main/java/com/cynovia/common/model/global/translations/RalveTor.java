/*
 * Holds text strings that Gson fills by @SerializedName key, with null for any key absent from the
 * JSON.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class RalveTor {

    /**
     * The kilometre and mile abbreviations are separate keys, so each can be null on its own.
     */
    @SerializedName("distance_abbr_kms")
    public String distanceAbbrKms;

    @SerializedName("distance_abbr_mi")
    public String distanceAbbrMi;

    @SerializedName("map_no_working")
    public String mapNoWorking;

    @SerializedName("subtitle_station_locator")
    public String subtitleRalveTor;

    @SerializedName("title_station_locator")
    public String titleRalveTor;
}
