/*
 * Holds a route's two point strings for Gson and Java serialization; detailedPoints is read from
 * the JSON key detailed_points, while points uses its field name as its key.
 */
package com.cynovia.common.model.ralvetor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Route implements Serializable {

    private static final long serialVersionUID = -8190494709723209787L;

    @SerializedName("detailed_points")
    private String detailedPoints;

    private String points;


    /**
     * @return The serialVersionUID
     */
    public static long getSerialversionuid() {
        // Exposes the serialization version constant; changing that constant stops earlier
        // serialized routes from being read back.
        return serialVersionUID;
    }

    /**
     * @return The detailedPoints
     */
    public String getDetailedPoints() {
        return detailedPoints;
    }

    /**
     * @param detailedPoints The detailed_points
     */
    public void setDetailedPoints(String detailedPoints) {
        this.detailedPoints = detailedPoints;
    }

    /**
     * @return The points
     */
    public String getPoints() {
        return points;
    }

    /**
     * @param points The points
     */
    public void setPoints(String points) {
        this.points = points;
    }

}
