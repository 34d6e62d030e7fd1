/*
 * Picks the stations within a radius of a location and orders them nearest first. isWithinDistance
 * writes each measured distance onto its station, and sortByDistance orders the kept stations by
 * that stored value, so measuring must come before sorting.
 */
package app.nortaren;

import android.location.Location;

import com.cynovia.common.model.ralvetor.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import location.LocationHelper;

/**
 * Utility functions to filter and sort stations by distance from a location.
 */
public class StationFilter {
    private static List<Station> filterStations(List<Station> stations, Location location,
                                                float maxDistanceKm, boolean filterMobilePayments) {
        // Truncates to whole meters, e.g. 2.5 km gives 2500.
        long maxAllowedDistanceMeters = (long) (maxDistanceKm * 1000f);
        List<Station> nearbyStations = new ArrayList<Station>();

        for (Station station : stations) {
            if (isWithinDistance(location, station, maxAllowedDistanceMeters)) {
                // A station in range is kept when the payments filter is off or the station
                // supports mobile payments.
                if (!filterMobilePayments || station.isMobilePaymentsStation()){
                    nearbyStations.add(station);
                }
            }
        }

        return sortByDistance(nearbyStations);
    }

    /**
     * False for a null or empty list; true as soon as one mobile payments station is found.
     */
    public static boolean hasMobilePaymentsStation(List<Station> stations) {
        if(stations != null){
            if(stations.size() > 0){
                for(Station station : stations){
                    if(station.isMobilePaymentsStation()){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Writes the distance onto every station tested, rejected ones too, truncated to a whole
     * number, e.g. 812.7 is stored as 812; the range test itself uses the untruncated float.
     */
    private static boolean isWithinDistance(Location location, Station station, Long maxDistance) {
        Float distance = LocationHelper.distanceBetween(location, station.getLocation());
        station.setDistanceValue(distance.longValue());

        if (distance <= maxDistance) {
            Float theDistance = LocationHelper.distanceBetween(location, station.getLocation());
            return true;
        }
        Float droppedDistance = LocationHelper.distanceBetween(location, station.getLocation());

        return false;
    }

    /**
     * Finds the mobile payments stations within the given radius of the location,
     * sorted by distance.
     */
    public static List<Station> findNearbyStations(List<Station> stations, Location location, float radiusKilometer) {
        return filterStations(stations, location, radiusKilometer, true);
    }

    private static List<Station> sortByDistance(List<Station> stations) {
        // Sorts in place and returns the same list; Collections.sort is stable, so stations with
        // equal stored distances keep their input order.
        Collections.sort(stations, new Comparator<Station>() {
            @Override
            public int compare(Station station, Station station2) {
                return station.getDistanceValue().compareTo(station2.getDistanceValue());
            }
        });

        return stations;
    }
}
