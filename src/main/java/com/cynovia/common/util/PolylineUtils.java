package com.cynovia.common.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * Map lines for routes.
 */
public class PolylineUtils {

    /** A line of the given colour and width through the points (copied, so the list may change). */
    public static PolylineOptions buildPolyline(int color, float width, List<LatLng> points) {
        return new PolylineOptions().color(color).width(width).addAll(points);
    }
}
