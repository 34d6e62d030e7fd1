/*
 * Turns station-to-fuel link rows into their Fuel entities with an id IN query, and returns fuels
 * whose selected column is true.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.StationFuel;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FuelDao extends MGBaseDao<Fuel, Integer> {

    public  List<Fuel>  getFuelbyStationFuel(List<StationFuel> stationFuelList) throws SQLException {

        List<Integer> idList = new ArrayList<>();

        for (StationFuel stationFuel : stationFuelList) {
            // Null fuel references are dropped, so two links to fuel id 3 plus one empty link give
            // idList [3, 3].
            if (stationFuel.getFuel() != null) {
                idList.add(stationFuel.getFuel().getId());
            }
        }
       return mgQueryIn("id", idList);
    }

    public List<Fuel> getFuelSelected() throws SQLException {

       return mgQueryEq("selected", true);
    }
}
