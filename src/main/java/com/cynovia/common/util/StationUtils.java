/*
 * Keeps the stations within a metre range of a location and skips any station that has no
 * coordinates.
 */
package com.cynovia.common.util;

import android.location.Location;

import com.cynovia.common.model.ralvetor.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over station lists.
 */
public class StationUtils {

    /** The stations at most rangeMeters from the location, in the list's order. */
    public static List<Station> filterStationsInRange(List<Station> stations, Location location, Long rangeMeters) {
        List<Station> inRange = new ArrayList<>();
        for (Station station : stations) {
            // A station missing either coordinate is left out instead of throwing on unboxing.
            if (station.getLatitude() == null || station.getLongitude() == null) {
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), station.getLatitude(), station.getLongitude(), distance);
            // The bound is inclusive, so a station exactly rangeMeters away is kept.
            if (distance[0] <= rangeMeters) {
                inRange.add(station);
            }
        }
        return inRange;
    }
}
