/*
 * Request body for a distance-matrix query: lists of origin and destination coordinates, a unit
 * system and a language string.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceMatrixParam {

    @SerializedName("origins")
    private List<DistanceLatLng> origins;

    @SerializedName("destinations")
    private List<DistanceLatLng> destinations;

    /**
     * Gson writes the enum by constant name, METRIC or IMPERIAL.
     */
    @SerializedName("units")
    private DistanceMatrixUnit units;

    @SerializedName("language")
    private String language;
}
