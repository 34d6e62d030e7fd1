/*
 * Returns VehicleType rows whose selected column is true, via mgQueryEq; everything else is
 * inherited from MGBaseDao.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class VehiclesFilterDao extends MGBaseDao<VehicleType, Integer> {

    public List<VehicleType> getFuelSelected() throws SQLException {
       return mgQueryEq("selected", true);
    }
}
