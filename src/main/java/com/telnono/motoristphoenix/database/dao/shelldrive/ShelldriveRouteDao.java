/*
 * Stores drive routes with their events and locations, owning one ShelldriveEventDao and one
 * ShelldriveLocationDao. Saving writes the route row first, then links each event and location to
 * the route and saves them through those DAOs. Deleting removes a route's events and locations by
 * its route id before removing the route row. Both list forms run the per-route work inside one
 * batch and rethrow failures as RuntimeException.
 */
package com.telnono.motoristphoenix.database.dao.shelldrive;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ShelldriveRouteDao extends MGBaseDao<ShelldriveRoute, String> {
    private ShelldriveLocationDao locationDao;
    private ShelldriveEventDao eventDao;

    public ShelldriveRouteDao() {
        super();
        locationDao = new ShelldriveLocationDao();
        eventDao = new ShelldriveEventDao();

    }

    /**
     * Method to retrieve all previous journeys
     *
     * @return A list of all previous {@link ShelldriveRoute}
     * @throws SQLException
     */
    public List<ShelldriveRoute> selectAllWithNoLocations() throws SQLException {
        // Only the route table is queried, newest startDate first.
        QueryBuilder<ShelldriveRoute, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderBy("startDate", false); //NON-NLS
        return queryBuilder.query();
    }

    @Override
    public void createOrUpdate(ShelldriveRoute data) throws SQLException {
        super.createOrUpdateNonRecursive(data);
        // getEventList and getLocationList are called without a null check, so both must return a
        // list, empty when there is nothing to save. Each child gets this route set before its DAO
        // saves it, so its saved reference points to this route.
        if(!data.getEventList().isEmpty()) {
            for(ShelldriveEvent l : data.getEventList()) {
                l.setRoute(data);
            }
            eventDao.createOrUpdate(data.getEventList());
        }
        if(!data.getLocationList().isEmpty()) {
            for(ShelldriveLocation l : data.getLocationList()) {
                l.setRoute(data);
            }
            locationDao.createOrUpdate(data.getLocationList());
        }
    }

    @Override
    public void createOrUpdate(final List<ShelldriveRoute> routes) {
        try {
            // Event saves inside this batch run their own nested batch through ShelldriveEventDao.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (ShelldriveRoute element : routes) {
                        createOrUpdate(element);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteCompletely(ShelldriveRoute routes) throws SQLException {
        // Events and locations are removed by getRobbinsRouteId before the route row, so no child
        // rows stay behind pointing to a deleted route.
        eventDao.deleteAllFromRoute(routes.getRobbinsRouteId());
        locationDao.deleteAllFromRoute(routes.getRobbinsRouteId());
        delete(routes);
    }

    public void deleteCompletely(final List<ShelldriveRoute> routes) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (ShelldriveRoute element : routes) {
                        deleteCompletely(element);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
