/*
 * One geocoding result as Gson reads it: the formatted address and its geometry.
 */
package com.cynovia.common.service.google.geocode;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("formatted_address")
    private String formattedAddress;

    @SerializedName("geometry")
    private Geometry geometry;
}
