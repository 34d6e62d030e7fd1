package com.cynovia.common.service.google.place;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place the map search lists: a title, a subtitle and where it is.
 */
public abstract class MapPlace {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract LatLng getLocation();
}
