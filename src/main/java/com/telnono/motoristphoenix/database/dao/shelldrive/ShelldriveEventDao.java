/*
 * Stores drive events of a route together with the locations recorded for each event, using its
 * own ShelldriveLocationDao. Reading by route fills each event's location list with one more query
 * per event, ordered by timestamp. Saving writes the event row without recursion, points each
 * location back at the event, then saves the locations. The list form runs these per-event saves
 * as one batch.
 */
package com.telnono.motoristphoenix.database.dao.shelldrive;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveEvent;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ShelldriveEventDao extends MGBaseDao<ShelldriveEvent, Long> {
    private ShelldriveLocationDao locationDao;

    public ShelldriveEventDao() {
        super();
        locationDao = new ShelldriveLocationDao();

    }

    public List<ShelldriveEvent> selectAllFromRoute(String routeId) throws SQLException {
        QueryBuilder<ShelldriveEvent, Long> queryBuilder = dao.queryBuilder();
        // The route id is bound through a SelectArg after prepare; the value is read when the
        // query runs, so setting it after prepare is enough.
        SelectArg selectArgRoute = new SelectArg();
        queryBuilder.where().eq("event_route", selectArgRoute);
        PreparedQuery<ShelldriveEvent> preparedQuery = queryBuilder.prepare();
        selectArgRoute.setValue(routeId);
        List<ShelldriveEvent> events = dao.query(preparedQuery);
        // One extra query per event; a route with no events returns an empty list and runs no
        // further queries.
        for(ShelldriveEvent e : events) {
            e.setLocations(locationDao.selectAllFromEvent(e.getId()));
        }
        return events;
    }

    @Override
    public void createOrUpdate(ShelldriveEvent data) throws SQLException {
        // The event row is saved before its locations, and each location gets this event set so
        // its saved reference points here. A null location list saves the event alone.
        super.createOrUpdateNonRecursive(data);
        if(data.getLocations() != null) {
            for(ShelldriveLocation l : data.getLocations()) {
                l.setEvent(data);
            }
            locationDao.createOrUpdate(data.getLocations());
        }
    }

    @Override
    public void createOrUpdate(final List<ShelldriveEvent> events) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (ShelldriveEvent element : events) {
                        createOrUpdate(element);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // Checked failures from the batch are wrapped, since this override does not declare
            // SQLException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes only event rows matched on event_route; ShelldriveRouteDao removes the route's
     * locations with a separate call.
     */
    public void deleteAllFromRoute(String routeId) throws SQLException {
        DeleteBuilder<ShelldriveEvent, Long> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("event_route", routeId);
        deleteBuilder.delete();
    }
}
