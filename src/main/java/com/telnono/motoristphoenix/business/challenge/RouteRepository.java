package com.telnono.motoristphoenix.business.challenge;

import android.app.Activity;

import com.cynovia.mgcommon.async.callback.BaseCallback;
import com.cynovia.mgcommon.async.callback.CachedCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ResponseCallback;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.database.MGDatabaseErrorHandler;
import com.cynovia.mgcommon.db.listener.DbCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveLocationDao;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveRouteDao;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;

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
 * points). The app has no request class or endpoint for the Drive journey service, so what needs
 * the server (the journey list from the server, updating, deleting and uploading a journey) ends in
 * the caller's failure path.
 */
public class RouteRepository {

    private static final ShelldriveRouteDao routeDao = new ShelldriveRouteDao();
    private static final ShelldriveLocationDao locationDao = new ShelldriveLocationDao();

    /**
     * The journeys on the device come as the local response; the server list then fails.
     */
    public static void getRoutes(ResponseCallback<List<ShelldriveRoute>> callback) {
        callback.onStart();
        try {
            callback.onCachedResult(routeDao.selectAllWithNoLocations());
            callback.onFailure(serverUnavailable());
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
        }
        callback.onFinish();
    }

    public static void getRoute(String routeId, ActivityWebServiceCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            callback.onSuccess(routeDao.selectById(routeId));
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
        }
        callback.onFinish();
    }

    /**
     * The stored journey comes as the cached result; the fresh copy from the server then fails.
     */
    public static void getRoute(String routeId, CachedCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            callback.onCachedSuccess(routeDao.selectById(routeId));
            callback.onFailure(serverUnavailable());
        } catch (SQLException e) {
            callback.onFailure(databaseFailure(e));
        }
        callback.onFinish();
    }

    public static void loadRoute(String routeId, DbCallback<ShelldriveRoute> callback) {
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
        route.setRobbinsRouteId(UUID.randomUUID().toString());
        route.setStartDate(new Date());
        saveRoute(route, callback);
    }

    public static void saveRoute(ShelldriveRoute route, DbCallback<ShelldriveRoute> callback) {
        callback.onStart();
        try {
            routeDao.createOrUpdate(route);
            callback.onSuccess(route);
        } catch (SQLException e) {
            callback.onError(databaseFailure(e));
        }
        callback.onComplete();
    }

    public static void saveRoute(ShelldriveRoute route, DbListener<ShelldriveRoute> listener) {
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
            Logger.logException("RouteRepository", "saveLocation failed", e);
        }
    }

    public static void updateRoute(ShelldriveRoute route, ActivityWebServiceCallback<?> callback) {
        callback.onStart();
        callback.onFailure(serverUnavailable());
        callback.onFinish();
    }

    public static void updateRoute(ShelldriveRoute route, BaseCallback<?> callback) {
        if (callback != null) {
            callback.onStart();
            callback.onFailure(serverUnavailable());
            callback.onFinish();
        }
    }

    public static void deleteRoute(ShelldriveRoute route, CachedCallback<Object> callback) {
        callback.onStart();
        callback.onFailure(serverUnavailable());
        callback.onFinish();
    }

    public static void uploadRoute(String routeId, ActivityWebServiceCallback<Object> callback) {
        callback.onStart();
        callback.onFailure(serverUnavailable());
        callback.onFinish();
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
            File file = new File(activity.getExternalCacheDir(), routeId + ".json");
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(new Gson().toJson(route));
            } finally {
                writer.close();
            }
            callback.onSuccess(file.getAbsolutePath());
        } catch (SQLException | IOException e) {
            callback.onError(databaseFailure(e));
        }
        callback.onFinish();
    }

    private static WebServiceFailure serverUnavailable() {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        return failure;
    }

    private static WebServiceFailure databaseFailure(Exception e) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.DATABASE_ERROR);
        failure.setThrowable(e);
        return failure;
    }
}
