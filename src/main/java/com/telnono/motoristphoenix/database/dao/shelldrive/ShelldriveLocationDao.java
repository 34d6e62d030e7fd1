/*
 * Stores recorded locations and reads them back for a route or for an event, in ascending
 * timestamp order. Both createOrUpdate overrides delegate to the base createOrUpdateNonRecursive,
 * for one location or a list. ShelldriveEventDao and ShelldriveRouteDao set a location's event or
 * route before calling these saves.
 */
package com.telnono.motoristphoenix.database.dao.shelldrive;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class ShelldriveLocationDao extends MGBaseDao<ShelldriveLocation, Long> {
    public ShelldriveLocationDao() {
        super();
    }

    @Override
    public void createOrUpdate(ShelldriveLocation data) throws SQLException {
        createOrUpdateNonRecursive(data);
    }

    @Override
    public void createOrUpdate(List<ShelldriveLocation> data) {
        createOrUpdateNonRecursive(data);
    }

    public List<ShelldriveLocation> selectAllFromRoute(String routeId) throws SQLException {
        QueryBuilder<ShelldriveLocation, Long> queryBuilder = dao.queryBuilder();
        SelectArg selectArgRoute = new SelectArg();
        // Ascending timestamp returns the points in the order they were recorded.
        queryBuilder.orderBy("timestamp", true);
        queryBuilder.where().eq("location_route", selectArgRoute);
        PreparedQuery<ShelldriveLocation> preparedQuery = queryBuilder.prepare();
        selectArgRoute.setValue(routeId);
        return dao.query(preparedQuery);
    }

    /**
     * Event locations are matched on the event_route column, with the event id bound through the
     * SelectArg after prepare.
     */
    public List<ShelldriveLocation> selectAllFromEvent(Long eventId) throws SQLException {
        QueryBuilder<ShelldriveLocation, Long> queryBuilder = dao.queryBuilder();
        SelectArg selectArgRoute = new SelectArg();
        queryBuilder.orderBy("timestamp", true);
        queryBuilder.where().eq("event_route", selectArgRoute);
        PreparedQuery<ShelldriveLocation> preparedQuery = queryBuilder.prepare();
        selectArgRoute.setValue(eventId);
        return dao.query(preparedQuery);
    }

    /**
     * Deletes by location_route only; a route with no locations deletes zero rows.
     */
    public void deleteAllFromRoute(String routeId) throws SQLException {
        DeleteBuilder<ShelldriveLocation, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("location_route", routeId);
        deleteBuilder.delete();
    }
}
