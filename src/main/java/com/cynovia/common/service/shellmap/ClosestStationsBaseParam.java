/*
 * Latitude and longitude pair sent when asking for the closest stations, serialized by Gson under
 * those two keys.
 */
package com.cynovia.common.service.shellmap;

import com.google.gson.annotations.SerializedName;

public class ClosestStationsBaseParam {

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    /**
     * Boxed Doubles let either coordinate be null; no range checks are made.
     */
    public ClosestStationsBaseParam( Double latitude, Double longitude ) {
        this.latitude = latitude;
        this.longitude = longitude;

    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
