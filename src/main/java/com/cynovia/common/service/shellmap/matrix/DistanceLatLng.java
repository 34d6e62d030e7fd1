/*
 * Mutable coordinate pair used for distance-matrix origins and destinations, mapped by Gson to
 * latitude and longitude.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

public class DistanceLatLng {
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Setters accept null; nothing validates ranges.
     */
    public void setLatitude( Double latitude ) {
        this.latitude = latitude;
    }

    public void setLongitude( Double longitude ) {
        this.longitude = longitude;
    }
}
