/*
 * Deletes and reads StationFuel link rows keyed by station_id, for one station at a time or across
 * a list.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.model.ralvetor.StationFuel;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class StationFuelDao extends MGBaseDao<StationFuel, Integer> {

    private static final String STATION_ID = "station_id";

    public void deleteByStation(Station station) throws SQLException {
        mgDeleteQueryEq(STATION_ID,station.getId());
    }

    public void deleteByStation(List<Station> stationList) throws SQLException {

        // Runs one delete statement per station in the list; an empty list runs none.
        for (Station station : stationList) {
            mgDeleteQueryEq(STATION_ID,station.getId());
        }
    }

    public List<StationFuel> selectByStation(Station station) throws SQLException {
        // The Station entity itself is passed as the value for station_id.
        return mgQueryEq(STATION_ID, station);
    }
}
