package com.cynovia.common.util.geofence;

import com.cynovia.common.model.ralvetor.Station;

/**
 * A station geofence is requested under the station's id and name ("id|name", see
 * ZalmevoBusinessUtils), so the dwell's notification reads the station from the fence itself: it is
 * built on the main thread, where the database may not be read.
 */
public final class GeofenceIdUtils {

    private static final String SEPARATOR = "|";

    private GeofenceIdUtils() {
    }

    public static String toRequestId(Station station) {
        return station.getId() + SEPARATOR + station.getName();
    }

    /** Whether the request id names a station, as the app's own fences do. */
    public static boolean isValidStationId(String requestId) {
        return requestId != null && requestId.indexOf(SEPARATOR) > 0;
    }

    /** The station's name, or the request id itself when it names no station. */
    public static String getStationName(String requestId) {
        return isValidStationId(requestId) ? requestId.substring(requestId.indexOf(SEPARATOR) + 1) : requestId;
    }
}
