/*
 * Turns a metre radius into kilometres before handing a station list to the payment-station
 * filter. Checks a single point against a metre radius with Location.distanceBetween. Both log
 * methods feed one counter that is changed only under the class lock, so concurrent empty searches
 * get distinct numbers. reset starts the numbering again at 1.
 */
package com.cynovia.common.util;

import android.location.Location;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StationUtil.StationDistanceFilter;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * Check-in station search: the payment stations within a radius in metres, and a log of the
 * searches that found none, numbered until reset.
 */
public final class StationSearchUtils {

    /**
     * Read and written only inside the synchronized methods.
     */
    private static int emptySearches;

    private StationSearchUtils() {
    }

    public static ArrayList<Station> getStationsInRange(List<Station> stations, Location location, Long radiusInMeters) {
        // Dividing by 1000f gives float kilometres, so 2500 m becomes 2.5. A null radius throws on
        // unboxing.
        return new ArrayList<>(StationDistanceFilter.getStationsWithPaymentsInRange(stations, location, radiusInMeters / 1000f));
    }

    public static boolean isInRange(Location location, Double latitude, Double longitude, Long radiusInMeters) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
        // results[0] is the distance in metres, and a point exactly on the radius counts as in
        // range.
        return results[0] <= radiusInMeters;
    }

    public static void logOnlyStationsWithoutPayments(Location location, Station nearest) {
        log(location, "only stations without payments, nearest " + nearest.getId());
    }

    public static void logSearchResult(Location location, Integer statusCode) {
        log(location, "no station, status " + statusCode);
    }

    public static synchronized void reset() {
        emptySearches = 0;
    }

    private static synchronized void log(Location location, String result) {
        // Incremented before logging, so the first empty search after a reset is logged as "Search
        // 1".
        emptySearches++;
        Logger.logInfo("StationSearch", "Search " + emptySearches + " at "
                + (location != null ? location.getLatitude() + "," + location.getLongitude() : "no location") + ": " + result);
    }
}
