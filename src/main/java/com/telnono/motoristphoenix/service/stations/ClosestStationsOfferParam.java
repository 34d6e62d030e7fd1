/*
 * Carries a coordinate, an offer code and an integer radius for ClosestStationsRequest, which
 * turns each non-null value into a query parameter.
 */
package com.telnono.motoristphoenix.service.stations;

import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

/**
 * Parameters to search the closest stations with an offer code
 */
public class ClosestStationsOfferParam extends ClosestStationsBaseParam {
    private Integer limit;
    private Integer radius;
    private String offerCode;

    /**
     * Unlike the around-location search, this takes the radius as an Integer rather than a Float.
     */
    public ClosestStationsOfferParam(Double latitude, Double longitude, String offerCode, Integer radius) {
        super(latitude, longitude);
        this.offerCode = offerCode;
        this.radius = radius;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getOfferCode() {
        return offerCode;
    }
}
