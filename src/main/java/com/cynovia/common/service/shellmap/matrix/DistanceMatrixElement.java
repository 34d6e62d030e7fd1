/*
 * One element of a distance-matrix row, holding a distance and a duration, each as a text and
 * numeric value pair read from JSON.
 */
package com.cynovia.common.service.shellmap.matrix;

import com.google.gson.annotations.SerializedName;

public class DistanceMatrixElement {

    /**
     * Both fields share DistanceMatrixTextValue, so distance and duration have the same JSON
     * shape.
     */
    @SerializedName("distance")
    private DistanceMatrixTextValue distance;

    @SerializedName("duration")
    private DistanceMatrixTextValue duration;

    public DistanceMatrixTextValue getDistance() {
        return distance;
    }

    public DistanceMatrixTextValue getDuration() {
        return duration;
    }

    public void setDistance( DistanceMatrixTextValue distance ) {
        this.distance = distance;
    }

    public void setDuration( DistanceMatrixTextValue duration ) {
        this.duration = duration;
    }

}
