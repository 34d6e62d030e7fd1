/*
 * Holds a search around a coordinate: the base class keeps latitude and longitude, and this class
 * adds a radius and a station limit. Station type, fuel list and amenity list are optional and set
 * afterwards through setters.
 */
package com.telnono.motoristphoenix.service.stations;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.service.shellmap.ClosestStationsBaseParam;

import java.util.List;

/**
 * Parameters to search the closest stations around a location
 */
public class ClosestStationsAroundLocationParam extends ClosestStationsBaseParam {
    /**
     * Null until setType is called, and likewise for the two lists below; the getters return null
     * rather than an empty list.
     */
    protected String type;
    protected List<Fuel> fuelList;
    protected List<Amenity> amenityList;
    protected Float radius;
    protected Integer limitStation;

    @Override
    public String toString() {
        // Latitude and longitude are read through the base-class getters, so the text shows
        // whatever the base class stores.
        String o = "ClosestStationsAroundLocationParam [radius=" + radius
                + ", type=" + type
                + ", fuelList=" + fuelList
                + ", amenityList= " + amenityList
                + ", limitStation= " + limitStation
                + ", lat: " + getLatitude() + ", lng: " + getLongitude()
                + "]";
        return o;
    }

    /**
     * Radius and limit are boxed and stored as given, so callers may pass null for either.
     */
    public ClosestStationsAroundLocationParam(Double latitude, Double longitude, Float radius, Integer limitStation) {
        super(latitude, longitude);
        this.radius = radius;
        this.limitStation = limitStation;
    }

    public Float getRadius() {
        return radius;
    }


    public String getType() {
        return type;
    }


    public List<Fuel> getFuelList() {
        return fuelList;

    }

    public List<Amenity> getAmenityList() {

        return amenityList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFuelList(List<Fuel> fuelList) {
        this.fuelList = fuelList;
    }

    public void setAmenityList(List<Amenity> amenityList) {
        this.amenityList = amenityList;
    }


    public Integer getLimitStation() {
        return limitStation;
    }

}
