/*
 * Filters a station list down to those within a radius of a given location, optionally keeping
 * only mobile-payment stations, and returns them nearest first. getStationsInRange turns the
 * radius into meters. isWithinDistance measures each station and writes that distance onto the
 * station. sortByDistance then orders the kept stations by that stored value, so the measuring
 * pass must run before the sort. hasMobilePaymentsStation is an independent check over any list.
 */
package com.cynovia.common.util.StationUtil;

import android.location.Location;
import android.util.Log;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.location.LocationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StationDistanceFilter {
    private static List<Station> getStationsInRange(List<Station> stations, Location myLocation, float maxDistanceInKm, boolean mustHavePayments) {
        // Kilometers become whole meters by truncation, e.g. 2.5 km gives 2500 and 0.0015 km gives
        // 1.
        long maxDistanceToGoToPayments = (long) (maxDistanceInKm * 1000);

        // Results go into a new list, so the caller's list keeps its order; the stations
        // themselves are shared and get their distance overwritten.
        List<Station> filteredStations = new ArrayList<Station>();
        for (Station station : stations) {
            if (isWithinDistance(myLocation, station, maxDistanceToGoToPayments)) {
                // With mustHavePayments false every station in range is kept; the public entry
                // point always passes true.
                if (!mustHavePayments || (station.isMobilePaymentsStation())) {
                    filteredStations.add(station);
                }
            }
        }

        // The whole list is sorted in place, and all of its entries had their distance set during
        // this pass.
        return sortByDistance(filteredStations);
    }

    public static List<Station> getStationsWithPaymentsInRange(List<Station> stations, Location myLocation, float maxDistanceInKm) {
        return getStationsInRange(stations, myLocation, maxDistanceInKm, true);
    }

    private static boolean isWithinDistance(Location myLocation, Station station, Long maxDistanceToGoToPayments) {
        // The distance is measured in meters, the same unit as the limit built in
        // getStationsInRange.
        Float distanceInMeters = LocationProvider.distanceBetween(myLocation, station.getLocation());

        // Every checked station gets its distance stored, including those that are too far; the
        // stored value drops the fraction, e.g. 1234.9 m is stored as 1234.
        station.setDistanceValue(distanceInMeters.longValue());
        // The unrounded float is compared with the limit, and a station exactly at the limit
        // counts as in range.
        if (distanceInMeters <= maxDistanceToGoToPayments) {
            Log.d("Marlow", "Distance of station close enough " + LocationProvider.distanceBetween(myLocation, station.getLocation()));
            return true;
        }
        Log.d("Marlow", "Distance of station too far " + LocationProvider.distanceBetween(myLocation, station.getLocation()));
        return false;
    }

    private static List<Station> sortByDistance(List<Station> filteredStations) {
        Collections.sort(filteredStations, new Comparator<Station>() {
            @Override
            public int compare(Station s1, Station s2) {
                // Ascending order of the stored whole-meter distances puts the nearest first;
                // Collections.sort is stable, so equal distances keep their input order.
                return s1.getDistanceValue().compareTo(s2.getDistanceValue());
            }
        });

        return filteredStations;
    }


    public static boolean hasMobilePaymentsStation(List<Station> stations) {
        // A null or empty list gives false without looping.
        if (stations != null && stations.size() > 0) {
            for (Station station : stations) {
                if (station.isMobilePaymentsStation()) {
                    return true;
                }
            }
        }

        return false;
    }
}
