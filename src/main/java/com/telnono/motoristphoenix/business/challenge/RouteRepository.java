/*
 * Keeps recorded Drive journeys in two places, the local database (through the route and location
 * DAOs) and the Drive journey service, and keeps the two in step for the caller. Calls that use
 * both first deliver the stored copy as a cached result, then the server's answer through
 * serverPart or a ForwardingCallback that wraps the caller's callback and overrides only
 * onSuccess. Database errors become DATABASE_ERROR failures through databaseFailure, so callers
 * handle local and network failures on one path. Uploading attaches the stored points, then copies
 * the server's analysis onto the journey and stores it without points.
 */
package com.telnono.motoristphoenix.business.challenge;

import android.app.Activity;

import com.cynovia.mgcommon.async.callback.BaseCallback;
import com.cynovia.mgcommon.async.callback.CachedCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.database.MGDatabaseErrorHandler;
import com.cynovia.mgcommon.db.listener.DbCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveLocationDao;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveRouteDao;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.service.shelldrive.DriveWebService;
import com.telnono.motoristphoenix.service.shelldrive.journey.JourneyListWrapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.log.Logger;

/**
 * The recorded Drive journeys. They are kept in the local database (routes and their location
 * points) and on the Drive journey service, which analyses an uploaded journey (distance, points,
 * rating) and lists the user's journeys back.
 */
public class RouteRepository {

    /**
     * Both DAOs are created once when the class loads, and every static method shares them.
     */
    private static final ShelldriveRouteDao routeDao = new ShelldriveRouteDao();
    private static final ShelldriveLocationDao locationDao = new ShelldriveLocationDao();

    /**
     * The journeys on the device come as the local response; the server's journeys not yet on the
     * device are then stored and all of them come as the server response.
     */
    public static void getRoutes(final ResponseCallback<List<ShelldriveRoute>> callback) {
        try {
            // The stored list is delivered before anything else is called here, so the caller has
            // the local journeys even if the network call fails later.
            callback.onCachedResult(routeDao.selectAllWithNoLocations());
        } catch (SQLException e) {
            // On a database error the server is never asked, and start, failure and finish are all
            // called here so the caller still sees a complete cycle.
            callback.onStart();
            callback.onFailure(databaseFailure(e));
            callback.onFinish();
            return;
        }
        new DriveWebService<JourneyListWrapper>(HttpMethod.GET, "journeys") {
        }.send(null, new ForwardingCallback<JourneyListWrapper>(callback) {
            @Override
            public void onSuccess(JourneyListWrapper result) {
                try {
                    if (result != null && result.getRouteList() != null) {
                        for (ShelldriveRoute route : result.getRouteList()) {
                            // Only server journeys with no local row are inserted, so a journey
                            // already on the device keeps its stored fields.
                            if (routeDao.selectById(route.getRobbinsRouteId()) == null) {
                                // They are marked uploaded and analysed because they came from the
                                // server; the non-recursive write stores the route row without
                                // location points.
                                route.setUploaded(true);
                                route.setAnalyzed(true);
                                routeDao.createOrUpdateNonRecursive(route);
                            }
                        }
                    }
                    // The whole local table is read again, so the server response also lists
                    // journeys that exist only on the device.
                    callback.onSuccess(routeDao.selectAllWithNoLocations());
                } catch (SQLException e) {
                    callback.onFailure(databaseFailure(e));
                }
            }
        });
    }

    public static void getRoute(String routeId, ActivityWebServiceCallback<ShelldriveRoute> callback) {
        // This path reads the database only, with synchronous start, result or failure, then
        // finish; an unknown id gives a null result.
        callback.onStart();
        try {
            callback.onSuccess(routeDao.selectById(routeId));
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
        }
        callback.onFinish();
    }

    /**
     * The stored journey comes as the cached result, then the server's copy, which is uploaded and
     * analysed as getRoutes marks the server's journeys.
     */
    public static void getRoute(String routeId, final CachedCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            // The cached result may be null when the journey is not stored; the server is asked
            // either way.
            callback.onCachedSuccess(routeDao.selectById(routeId));
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
            callback.onFinish();
            return;
        }
        // serverPart relays no onStart, so the web call's start does not reach a callback that was
        // already started above.
        final WebServiceCallback<ShelldriveRoute> server = serverPart(callback);
        new DriveWebService<ShelldriveRoute>(HttpMethod.GET, "journeys/" + routeId) {
        }.send(null, new ForwardingCallback<ShelldriveRoute>(server) {
            @Override
            public void onSuccess(ShelldriveRoute route) {
                // The server's copy is flagged but not written to the database, unlike the
                // journeys getRoutes inserts.
                route.setUploaded(true);
                route.setAnalyzed(true);
                server.onSuccess(route);
            }
        });
    }

    public static void loadRoute(String routeId, DbCallback<ShelldriveRoute> callback) {
        // This is the same synchronous read as the database-only getRoute, reported to a
        // DbCallback whose last step is onComplete.
        callback.onStart();
        try {
            callback.onSuccess(routeDao.selectById(routeId));
        } catch (SQLException e) {
            callback.onError(databaseFailure(e));
        }
        callback.onComplete();
    }

    /**
     * A new journey starting now, stored at once so that its points can refer to it.
     */
    public static void createRoute(DbCallback<ShelldriveRoute> callback) {
        ShelldriveRoute route = new ShelldriveRoute();
        // The random UUID becomes the route id, which the stored points are looked up by and which
        // the server paths journeys/{id} use.
        route.setRobbinsRouteId(UUID.randomUUID().toString());
        route.setStartDate(new Date());
        saveRoute(route, callback);
    }

    public static void saveRoute(ShelldriveRoute route, DbCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            // createOrUpdate inserts or replaces the route; it is the counterpart of the
            // createOrUpdateNonRecursive call that saveLocalRoute uses to store the row only.
            routeDao.createOrUpdate(route);
            callback.onSuccess(route);
        } catch (SQLException e) {
            callback.onError(databaseFailure(e));
        }
        callback.onComplete();
    }

    public static void saveRoute(ShelldriveRoute route, DbListener<ShelldriveRoute> listener) {
        // This is the same write for a listener that may be null; here the SQLException is turned
        // into an error by MGDatabaseErrorHandler, not by databaseFailure.
        try {
            routeDao.createOrUpdate(route);
            if (listener != null) {
                listener.onSuccess(route);
            }
        } catch (SQLException e) {
            if (listener != null) {
                listener.onFailure(MGDatabaseErrorHandler.parseError(e));
            }
        }
    }

    public static void saveRoute(ShelldriveRoute route, SimpleCallback<ShelldriveRoute> callback) {
        // This is the same write for a SimpleCallback that may be null; neither start nor finish
        // is called.
        try {
            routeDao.createOrUpdate(route);
            if (callback != null) {
                callback.onSuccess(route);
            }
        } catch (SQLException e) {
            if (callback != null) {
                callback.onError(databaseFailure(e));
            }
        }
    }

    /**
     * Stores the journey row only (its name, for example), leaving its points as they are.
     */
    public static void saveLocalRoute(ShelldriveRoute route, ActivityWebServiceCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            routeDao.createOrUpdateNonRecursive(route);
            callback.onSuccess(route);
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
        }
        callback.onFinish();
    }

    public static void saveLocation(ShelldriveLocation location) {
        try {
            locationDao.createOrUpdate(location);
        } catch (SQLException e) {
            // A failed point write is only logged, and the caller is not told.
            Logger.logException("RouteRepository", "saveLocation failed", e);
        }
    }

    /**
     * Sends the journey's changes (its name) to the server, which answers with the journey.
     */
    public static void updateRoute(ShelldriveRoute route, ActivityWebServiceCallback<?> callback) {
        // The body is a copy without points or events, so only the journey's own fields are sent.
        new DriveWebService<ShelldriveRoute>(HttpMethod.PUT, "journeys/" + route.getRobbinsRouteId()) {
        }.send(withoutPoints(route), callback);
    }

    public static void updateRoute(ShelldriveRoute route, final BaseCallback<?> callback) {
        // Adapts a BaseCallback that may be null; each step is skipped when it is null.
        updateRoute(route, new WebServiceCallback<Object>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // The unchecked cast passes the parsed result, of any type, to a BaseCallback
                // whose type parameter is unknown.
                if (callback != null) {
                    ((BaseCallback<Object>) callback).onSuccess(result);
                }
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Removes the journey with its points from the device (the cached result), then from the
     * server.
     */
    public static void deleteRoute(ShelldriveRoute route, final CachedCallback<Object> callback) {
        callback.onStart();
        try {
            // deleteCompletely removes the row with its points. The cached success carries the
            // deleted journey itself and comes before the server is asked.
            routeDao.deleteCompletely(route);
            callback.onCachedSuccess(route);
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
            callback.onFinish();
            return;
        }
        // The server delete's outcome and the finish come through serverPart; if the server fails,
        // the journey is already gone from the device.
        new DriveWebService<Object>(HttpMethod.DELETE, "journeys/" + route.getRobbinsRouteId()) {
        }.send(null, serverPart(callback));
    }

    public static void uploadRoute(String routeId, final ActivityWebServiceCallback<Object> callback) {
        ShelldriveRoute route;
        try {
            // The journey is loaded before any start is called. On a database error the whole
            // start, failure and finish cycle is sent here and nothing is uploaded.
            route = routeDao.selectById(routeId);
        } catch (SQLException e) {
            callback.onStart();
            callback.onFailure(databaseFailure(e));
            callback.onFinish();
            return;
        }
        // Wraps the caller's Object callback so that upload can take a ShelldriveRoute callback;
        // only onSuccess is overridden.
        upload(route, new ForwardingCallback<ShelldriveRoute>(callback) {
            @Override
            public void onSuccess(ShelldriveRoute result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Uploads the journey with its stored points. The server's analysis (distance, duration,
     * points, rating, tier) is copied into the journey, which is stored as uploaded and analysed
     * and given to the callback.
     */
    static void upload(final ShelldriveRoute route, final ActivityWebServiceCallback<ShelldriveRoute> callback) {
        try {
            // The stored points are attached so that they travel in the POST body.
            route.setLocationList(locationDao.selectAllFromRoute(route.getRobbinsRouteId()));
        } catch (SQLException e) {
            callback.onStart();
            callback.onFailure(databaseFailure(e));
            callback.onFinish();
            return;
        }
        // The journey with its points is the request body, and the reply is the server's analysed
        // copy.
        new DriveWebService<ShelldriveRoute>(HttpMethod.POST, "journeys") {
        }.send(route, new ForwardingCallback<ShelldriveRoute>(callback) {
            @Override
            public void onSuccess(ShelldriveRoute analysed) {
                // The points are detached again so that the non-recursive write and the callback
                // carry only the route row. The analysed fields are copied onto the caller's own
                // object instead of replacing it.
                route.setLocationList(null);
                route.setDistance(analysed.getDistance());
                route.setDuration(analysed.getDuration());
                route.setPoints(analysed.getPoints());
                route.setRating(analysed.getRating());
                route.setSmoothTripScore(analysed.getSmoothTripScore());
                route.setTier(analysed.getTier());
                route.setUploaded(true);
                route.setAnalyzed(true);
                try {
                    // Stored without points; the location table keeps its rows as they were.
                    routeDao.createOrUpdateNonRecursive(route);
                    callback.onSuccess(route);
                } catch (SQLException e) {
                    callback.onFailure(databaseFailure(e));
                }
            }
        });
    }

    private static ShelldriveRoute withoutPoints(ShelldriveRoute route) {
        try {
            // The clone is changed so that the caller's journey keeps its points and events. If
            // cloning is unsupported, the original is sent as it is, points included.
            ShelldriveRoute copy = (ShelldriveRoute) route.clone();
            copy.setLocationList(null);
            copy.setEventList(null);
            return copy;
        } catch (CloneNotSupportedException e) {
            return route;
        }
    }

    /**
     * Writes the journey with its points, in the journey's own JSON form, to a file in the app's
     * cache folder and gives its path.
     */
    public static void exportRouteFile(Activity activity, String routeId, SimpleCallback<String> callback) {
        callback.onStart();
        try {
            ShelldriveRoute route = routeDao.selectById(routeId);
            route.setLocationList(locationDao.selectAllFromRoute(routeId));
            // The file is named by the route id, so exporting the same journey again overwrites
            // the earlier file.
            File file = new File(activity.getExternalCacheDir(), routeId + ".json");
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(new Gson().toJson(route));
            } finally {
                writer.close();
            }
            callback.onSuccess(file.getAbsolutePath());
        } catch (SQLException | IOException e) {
            // Database and file errors are both reported as DATABASE_ERROR, and finish follows in
            // either case.
            callback.onError(databaseFailure(e));
        }
        callback.onFinish();
    }

    /**
     * The server's half of a cached call: its result or failure, then the finish, go to the
     * callback (which was started with the cached result).
     */
    private static <T> WebServiceCallback<T> serverPart(final CachedCallback<T> callback) {
        // onStart is not overridden, so the web call's start is not relayed to a callback its
        // caller has already started.
        return new WebServiceCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                callback.onFailure(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    /**
     * Each local error becomes a DATABASE_ERROR failure that carries the exception, so callers see
     * it on the same path as network failures.
     */
    private static WebServiceFailure databaseFailure(Exception e) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.DATABASE_ERROR);
        failure.setThrowable(e);
        return failure;
    }
}
