/*
 * Gson fills each public String from the JSON key in its annotation, with no defaults. Every label
 * here stays null until the payload supplies it.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public class DriveGeneral {

    @SerializedName("bronze_text")
    public String bronzeText;

    @SerializedName("silver_text")
    public String silverText;

    @SerializedName("gold_text")
    public String goldText;

    @SerializedName("points_abbr")
    public String pointsAbbr;

    /**
     * The kms and mi units each have a unit key and an abbr key, with m and ft abbreviations
     * alongside. All of them are stored, and nothing here picks a system.
     */
    @SerializedName("distance_unit_kms")
    public String distanceUnitKms;

    @SerializedName("distance_abbr_kms")
    public String distanceAbbrKms;

    @SerializedName("distance_unit_mi")
    public String distanceUnitMi;

    @SerializedName("distance_abbr_mi")
    public String distanceAbbrMi;

    @SerializedName("distance_abbr_m")
    public String distanceAbbrM;

    @SerializedName("distance_abbr_ft")
    public String distanceAbbrFt;

    @SerializedName("speed_abbr_kmh")
    public String speedAbbrKmh;

    @SerializedName("speed_abbr_mph")
    public String speedAbbrMph;

    @SerializedName("minutes_abbr")
    public String minutesAbbr;

    @SerializedName("hours_abbr")
    public String hoursAbbr;

    @SerializedName("percentage")
    public String percentage;
}
