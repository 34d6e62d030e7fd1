/*
 * Deletes and reads StationAmenity link rows by the station_id column, for one station or for a
 * list of them.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.model.ralvetor.StationAmenity;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class StationAmenityDao extends MGBaseDao<StationAmenity, Integer> {

    private static String STATION_ID = "station_id";

    public void deleteByStation(Station station) throws SQLException {
        DeleteBuilder<StationAmenity, Integer> delete = dao.deleteBuilder();
        // Removes every link whose station_id equals this station's id.
        mgDeleteQueryEq(STATION_ID,station.getId());

    }

    public void deleteByStation(List<Station> stationList) throws SQLException {
        DeleteBuilder<StationAmenity, Integer> delete = dao.deleteBuilder();
        // Issues one delete per station, so a list of five stations runs five statements, and an
        // empty list deletes nothing.
        for (Station station : stationList) {
            mgDeleteQueryEq(STATION_ID,station.getId());
        }
    }

    public List<StationAmenity> selectByStation(Station station) throws SQLException {
        // The Station entity itself is passed as the value for station_id.
        return mgQueryEq(STATION_ID, station);
    }
}
