/*
 * Pairs a coordinate with a station type and an integer radius for a type-based closest-station
 * search.
 */
package com.telnono.motoristphoenix.service.stations;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

/**
 * The type of closest station
 */
public class ClosestStationsTypeParam extends ClosestStationsBaseParam {
    protected Integer radius;
    private String type;

    public ClosestStationsTypeParam(Double latitude, Double longitude, String type, Integer radius) {
        super(latitude, longitude);
        this.type = type;
        this.radius = radius;
    }

    public String getType() {
        return type;
    }

    /**
     * Converts with String.valueOf, so a null radius comes back as the text "null".
     */
    public String getRadius() {
        return String.valueOf(radius);
    }

}
