package com.cynovia.common.model.global.translations;

import com.google.gson.a.c;

/**
 * Holds shared unit and tier strings, all public and null until assigned.
 */
public class DriveGeneral {

    @c(a = "bronze_text")
    public String bronzeText;

    @c(a = "silver_text")
    public String silverText;

    @c(a = "gold_text")
    public String goldText;

    @c(a = "points_abbr")
    public String pointsAbbr;

    /**
     * Kilometres and miles each have both a full unit field and an abbreviation field. Metres and
     * feet have only an abbreviation.
     */
    @c(a = "distance_unit_kms")
    public String distanceUnitKms;

    @c(a = "distance_abbr_kms")
    public String distanceAbbrKms;

    @c(a = "distance_unit_mi")
    public String distanceUnitMi;

    @c(a = "distance_abbr_mi")
    public String distanceAbbrMi;

    @c(a = "distance_abbr_m")
    public String distanceAbbrM;

    @c(a = "distance_abbr_ft")
    public String distanceAbbrFt;

    @c(a = "speed_abbr_kmh")
    public String speedAbbrKmh;

    @c(a = "speed_abbr_mph")
    public String speedAbbrMph;

    @c(a = "minutes_abbr")
    public String minutesAbbr;

    @c(a = "hours_abbr")
    public String hoursAbbr;

    @c(a = "percentage")
    public String percentage;
}
