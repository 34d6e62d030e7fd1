/*
 * A map place built from a place name, a city and coordinates, which it returns as the title,
 * subtitle and location that MapPlace asks for.
 */
package com.cynovia.common.service.place;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.service.google.place.MapPlace;

public class PlaceLocation extends MapPlace {

    private String place;
    private String city;
    private LatLng latLng;

    public PlaceLocation(String place, String city, double latitude, double longitude) {
        super();
        this.place = place;
        this.city = city;
        // The coordinates are wrapped once here, so getLocation returns the same LatLng on every
        // call.
        this.latLng = new LatLng(latitude, longitude);
    }

    @Override
    public String getTitle() {
        return place;
    }

    @Override
    public String getSubtitle() {
        return city;
    }

    @Override
    public LatLng getLocation() {
        return latLng;
    }

}
