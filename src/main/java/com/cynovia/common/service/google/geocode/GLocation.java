/*
 * Gson-mapped latitude and longitude pair read from a geocoding result's location object.
 */
package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

public class GLocation {

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;
}
