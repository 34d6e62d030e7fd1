/*
 * Turns a ClosestStationsOfferParam into a station lookup on the service set up by the base class.
 * The base class supplies the root URL and a starting parameter map, and this class appends the
 * path and its own query values.
 */
package com.telnono.motoristphoenix.service.stations;

import com.cynovia.common.service.apigee.RalveTorService;

import java.util.Map;

/**
 * The search of closest stations by ClosestStationsOfferParam
 */
public class ClosestStationsRequest extends RalveTorService<ClosestStationsOfferParam> {

    @Override
    public String buildUrl(ClosestStationsOfferParam params) {
        return super.buildUrl(params) + "/stations/";
    }

    @Override
    public Map<String, String> buildParams(ClosestStationsOfferParam params) {
        Map<String, String> map = super.buildParams(params);
        map.put("", "aroundLocation");
        map.put("lat", String.valueOf(params.getLatitude()));
        map.put("lon", String.valueOf(params.getLongitude()));
        // Station type is always sent as 0 for offer searches.
        map.put("type", "0");
        // Optional values are added only when non-null; otherwise String.valueOf would send the
        // text "null".
        if (params.getLimit() != null)
            map.put("", String.valueOf(params.getLimit()));
        if (params.getRadius() != null)
            map.put("radius", String.valueOf(params.getRadius()));
        if (params.getOfferCode() != null)
            map.put("offer_code", params.getOfferCode());

        return map;
    }
}
