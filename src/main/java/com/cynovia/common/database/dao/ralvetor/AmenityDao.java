/*
 * Maps station-to-amenity link rows back to their Amenity entities through an id IN query, and
 * lists the amenities flagged selected.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.ralvetor.StationAmenity;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AmenityDao extends MGBaseDao<Amenity, Integer> {


    public List<Amenity> getAmenitybyStationAmenity(List<StationAmenity> stationAmenityList) throws SQLException {

        List<Integer> idList = new ArrayList<>();

        for (StationAmenity stationAmenity : stationAmenityList) {
            // Links with no amenity are skipped; an id shared by several links is added again,
            // which an IN query tolerates.
            if (stationAmenity.getAmenity() != null) {
                idList.add(stationAmenity.getAmenity().getId());
            }
        }
      return mgQueryIn("id", idList);
    }

    public List<Amenity> getAmenitySelected() throws SQLException {

       return mgQueryEq("selected", true);
    }
}
