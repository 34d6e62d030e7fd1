/*
 * Holds one longitude/latitude pair that Gson maps to the "longitude" and "latitude" JSON keys,
 * set only through the constructor.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model;

import com.google.gson.annotations.SerializedName;

public class GPSLocationResponse {
    /**
     * Both coordinates are primitive doubles, so a key absent during Gson deserialization leaves
     * the value at 0.0.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    /**
     * Arguments are longitude first, then latitude.
     */
    public GPSLocationResponse(double lon, double lat) {
        this.longitude = lon;
        this.latitude = lat;
    }
}
