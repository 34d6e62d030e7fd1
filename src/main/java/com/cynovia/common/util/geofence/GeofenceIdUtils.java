package com.cynovia.common.util.geofence;

import com.cynovia.common.database.dao.ralvetor.StationDao;
import com.cynovia.common.model.ralvetor.Station;

import java.sql.SQLException;

import app.log.Logger;

/**
 * A station geofence is requested under the station id; these read the stored station behind it.
 */
public final class GeofenceIdUtils {

    private GeofenceIdUtils() {
    }

    public static boolean isValidStationId(String requestId) {
        return findStation(requestId) != null;
    }

    /**
     * The name of the stored station with this id, or the id itself when no such station is stored.
     */
    public static String getStationName(String requestId) {
        Station station = findStation(requestId);
        return station != null && station.getName() != null ? station.getName() : requestId;
    }

    private static Station findStation(String requestId) {
        if (requestId == null || requestId.isEmpty()) {
            return null;
        }
        try {
            return new StationDao().selectById(requestId);
        } catch (SQLException e) {
            Logger.logException("GeofenceIdUtils", "findStation", e);
            return null;
        }
    }
}
