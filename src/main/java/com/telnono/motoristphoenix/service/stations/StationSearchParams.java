package com.telnono.motoristphoenix.service.stations;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parameters of a station search
 */
public class StationSearchParams {

    private Double latitude;
    private Double longitude;
    private Float radius;
    private Integer limitStation;
    private List<Fuel> fuelList;
    private List<Amenity> amenityList;
    private List<String> fuelTypes;
    private Boolean aroundMyLocation;

    /**
     * Constructor of StationSearchParams
     *
     * @param latitude         Latitude of the position.
     * @param longitude        Longitude of the position.
     * @param radius           The radius, stored divided by 100
     * @param limitStation     The maximum number of stations
     * @param aroundMyLocation Whether the search is around the user's location
     */
    public StationSearchParams(Double latitude, Double longitude, Float radius,
                               Integer limitStation, Boolean aroundMyLocation) {
        
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius / 100;
        this.limitStation = limitStation;
        this.aroundMyLocation = aroundMyLocation;

    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Float getRadius() {
        return radius;
    }

    public Boolean getAroundMyLocation() {
        return aroundMyLocation;
    }

    public List<Fuel> getFuelList() {
        return fuelList == null ? new ArrayList<>() : fuelList;
    }

    public void setFuelList(List<Fuel> fuelList) {
        this.fuelList = fuelList;
    }

    public List<Amenity> getAmenityList() {
        return amenityList ==
                null ? new ArrayList<>() : amenityList;
    }

    public void setAmenityList(List<Amenity> amenityList) {
        this.amenityList = amenityList;
    }

    public List<String> getFuelTypes() {
        return fuelTypes == null ? new ArrayList<>() : fuelTypes;
    }

    // Comma separated fuel types; defaults to "0,2,3" when null
    public void setFuelTypes(String fuelTypes) {
        if (fuelTypes == null) {
            fuelTypes = "0,2,3";
        }
        this.fuelTypes = Arrays.asList(fuelTypes.split(","));
    }

    public Integer getLimitStation() {
        return limitStation;
    }


}
