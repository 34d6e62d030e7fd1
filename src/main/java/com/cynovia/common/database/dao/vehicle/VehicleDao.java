package com.cynovia.common.database.dao.vehicle;

import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Data access object for the {@link Vehicle}.
 */
public class VehicleDao extends MGBaseDao<Vehicle, String> {
}
