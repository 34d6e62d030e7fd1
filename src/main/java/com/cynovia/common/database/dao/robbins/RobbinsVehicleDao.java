/*
 * Reads and counts RobbinsVehicle rows while hiding those flagged through doDeleteAction, so
 * lookups, lists and counts only see unflagged vehicles. findByVehicleId matches by robbinsId by
 * joining to the Vehicle table through a separate VehicleDao. The list methods return vehicles
 * either most recently visited first or sorted by name in memory. deleteAll works the other way:
 * it walks every row that selectAll returns, flagged or not, and passes each one to deleteCascade.
 */
package com.cynovia.common.database.dao.robbins;

import com.j256.ormlite.stmt.QueryBuilder;
import com.cynovia.common.database.dao.vehicle.VehicleDao;
import com.cynovia.common.model.robbins.RobbinsVehicle;
import com.cynovia.common.model.vehicle.Vehicle;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RobbinsVehicleDao extends MGBaseDao<RobbinsVehicle, String> {

	/**
	 * Separate VehicleDao, used only to build the Vehicle side of the join in findByVehicleId.
	 */
	private VehicleDao vehicleDao;

	public RobbinsVehicleDao() {
		vehicleDao = new VehicleDao();
	}

	@Override
    public RobbinsVehicle selectById(String id) throws SQLException {
		RobbinsVehicle rv = super.selectById(id);
		// Here a null flag counts as not flagged. Any value other than FALSE hides the row, and
		// the method returns null as if the row did not exist.
		if (rv == null
				|| (rv.doDeleteAction() != null && !rv.doDeleteAction().equals(
						Boolean.FALSE))) {
			rv = null;
		}
		return rv;
	}

	public List<RobbinsVehicle> selectAllWithoutDeleteAction()
			throws SQLException {
		// Matches FALSE exactly, so rows whose doDeleteAction is null are left out here, whereas
		// selectById still returns them.
		return dao.queryBuilder().where()
				.eq("doDeleteAction", Boolean.FALSE)
				.query();
	}

	@Override
	public void deleteAll() throws SQLException {
		// Removes rows one at a time through deleteCascade instead of a bulk delete, including
		// rows already flagged through doDeleteAction.
		List<RobbinsVehicle> robbinsVehicles = selectAll();
		for (RobbinsVehicle robbinsVehicle : robbinsVehicles) {
			deleteCascade(robbinsVehicle, false);
		}
	}

	public RobbinsVehicle findByVehicleId(String vehicleId) throws SQLException {
		// The Vehicle query picks the vehicle whose robbinsId equals the given id; joining on it
		// limits RobbinsVehicle rows to the ones linked to that vehicle.
		QueryBuilder<Vehicle, String> vehicleQb = vehicleDao.getDao()
				.queryBuilder();
		vehicleQb.where().eq("robbinsId", vehicleId);

		QueryBuilder<RobbinsVehicle, String> miGarageQb = dao.queryBuilder();
		miGarageQb.where().eq("doDeleteAction",
				Boolean.FALSE);

		// The join combines both where clauses, so a result needs both a matching vehicle and a
		// doDeleteAction of FALSE.
		List<RobbinsVehicle> results = miGarageQb.join(vehicleQb).query();

		RobbinsVehicle vehicle;
		if (results.isEmpty()) {
			vehicle = null;
		} else if (results.size() > 1) {
			throw new SQLException("Vehicle is duplicated in MiGarage.");
		} else {
			vehicle = results.get(0);
		}

		return vehicle;
	}

	public List<RobbinsVehicle> getVehiclesByDate(Integer limit)
			throws SQLException {

		QueryBuilder<RobbinsVehicle, String> qb = dao.queryBuilder();

		qb.where().eq("doDeleteAction", Boolean.FALSE);

		// A null limit returns every unflagged vehicle.
		if (limit != null) {
			qb.limit(limit.longValue());
		}

		// Sorting descending on lastVisitedDate puts the most recently visited vehicle first; with
		// a limit of 3, the three latest come back.
		qb.orderBy("lastVisitedDate", false);

		return dao.query(qb.prepare());
	}

	public List<RobbinsVehicle> getVehiclesByMakeName() throws SQLException {

		QueryBuilder<RobbinsVehicle, String> qb = dao.queryBuilder();

		qb.where().eq("doDeleteAction", Boolean.FALSE);

		List<RobbinsVehicle> vehicles = dao.query(qb.prepare());
		// Sorting happens in memory after the query. Show names compare ignoring case, and ties
		// fall back to model names, so for show names "audi" and "Audi" with models "A4" and "a3",
		// the "a3" comes first. Both names must be non-null, or compareToIgnoreCase throws.
		Collections.sort(vehicles, new Comparator<RobbinsVehicle>() {
			@Override
			public int compare(RobbinsVehicle lhs, RobbinsVehicle rhs) {
				int result = lhs.getShowName().compareToIgnoreCase(
						rhs.getShowName());
				if (result == 0) {
					result = lhs.getModelName().compareToIgnoreCase(
							rhs.getModelName());
				}

				return result;
			}
		});

		return vehicles;
	}

	public Long getVehiclesCount() throws SQLException {
		QueryBuilder<RobbinsVehicle, String> qb = dao.queryBuilder();

		qb.where().eq("doDeleteAction", Boolean.FALSE);

		// Counts in SQL with the same FALSE filter as the list methods, without loading any rows.
		return qb.countOf();
	}

}
