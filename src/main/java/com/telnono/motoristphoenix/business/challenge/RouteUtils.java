package com.telnono.motoristphoenix.business.challenge;

import android.location.Location;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.ShellDrive;
import com.cynovia.mgcommon.core.callback.SimpleCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.db.listener.DbCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveLocationDao;
import com.telnono.motoristphoenix.database.dao.shelldrive.ShelldriveRouteDao;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLocation;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRecordingRouteResult;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;

import java.sql.SQLException;
import java.util.List;

/**
 * Journey arithmetic on the recorded points (speeds in m/s, distances in metres, times in ms) and
 * the checks made before a journey is kept. A journey is analysed by the Drive journey service
 * when it is uploaded, and from its stored points when not.
 */
public class RouteUtils {

    private static final ShelldriveLocationDao locationDao = new ShelldriveLocationDao();
    private static final ShelldriveRouteDao routeDao = new ShelldriveRouteDao();

    public static float distanceBetween(ShelldriveLocation from, ShelldriveLocation to) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }

    /**
     * The distance from the point before index to the point at index; 0 for the first point.
     */
    public static float calculateDistance(List<ShelldriveLocation> locations, int index) {
        return index > 0 ? distanceBetween(locations.get(index - 1), locations.get(index)) : 0f;
    }

    /**
     * The mean of the raw speeds of the points up to index, which smooths GPS noise.
     */
    public static Float calculateFilteredSpeed(List<ShelldriveLocation> locations, int index) {
        float sum = 0f;
        for (int i = 0; i <= index; i++) {
            sum += locations.get(i).getSpeed();
        }
        return sum / (index + 1);
    }

    /**
     * The change of filtered speed per second between the point before index and the point at
     * index; 0 for the first point or when no time has passed.
     */
    public static Float calculateAcceleration(List<ShelldriveLocation> locations, int index) {
        if (index == 0) {
            return 0f;
        }
        ShelldriveLocation previous = locations.get(index - 1);
        ShelldriveLocation current = locations.get(index);
        float seconds = (current.getTimestamp() - previous.getTimestamp()) / 1000f;
        if (seconds <= 0) {
            return 0f;
        }
        return (filteredSpeed(current) - filteredSpeed(previous)) / seconds;
    }

    private static float filteredSpeed(ShelldriveLocation location) {
        return location.getFilteredSpeed() != null ? location.getFilteredSpeed() : location.getSpeed();
    }

    /**
     * A journey is kept when it reached the market's minimum speed and minimum distance.
     */
    public static boolean isValidRoute(long movingTime, float movingDistance, float maxSpeed) {
        ShellDrive shelldrive = AppSettings.getConfig().getShelldrive();
        if (shelldrive == null) {
            return movingTime > 0;
        }
        return movingTime > 0 && maxSpeed >= shelldrive.getMinimumSpeedToSaveRoute()
                && movingDistance >= shelldrive.getMinimumDistanceToSaveRoute();
    }

    /**
     * A journey whose average moving speed stays under the market's minimum average speed was not
     * driven.
     */
    public static boolean isCheating(ShelldriveRoute route) {
        ShellDrive shelldrive = AppSettings.getConfig().getShelldrive();
        if (shelldrive == null) {
            return false;
        }
        List<ShelldriveLocation> locations;
        try {
            locations = locationDao.selectAllFromRoute(route.getRobbinsRouteId());
        } catch (SQLException e) {
            return false;
        }
        float distance = 0f;
        for (int i = 1; i < locations.size(); i++) {
            distance += calculateDistance(locations, i);
        }
        if (route.getPauseDistance() != null) {
            distance -= route.getPauseDistance();
        }
        long movingTime = route.getEndDate().getTime() - route.getStartDate().getTime()
                - (route.getPauseDuration() != null ? route.getPauseDuration() : 0L);
        if (movingTime <= 0) {
            return false;
        }
        return distance / (movingTime / 1000f) < shelldrive.getMinimumAverageSpeed();
    }

    /**
     * Puts the stored points of the journey into it. The result tells whether the stored points
     * were erased; they are never erased here.
     */
    public static void loadRouteLocations(ShelldriveRoute route, SimpleCallback<Boolean> callback) {
        callback.onStart();
        try {
            route.setLocationList(locationDao.selectAllFromRoute(route.getRobbinsRouteId()));
            callback.onSuccess(false);
        } catch (SQLException e) {
            callback.onError(failure(MGFailureType.DATABASE_ERROR));
        }
        callback.onFinish();
    }

    /**
     * Analyses the journey: uploaded, by the Drive journey service (as uploadRoute); otherwise on
     * the device, from its stored points, which then come with it for the map.
     */
    public static void analyzeRoute(ShelldriveRoute route, boolean upload, final SimpleCallback<ShelldriveRecordingRouteResult> callback) {
        if (upload) {
            uploadRoute(route, true, new DbCallback<ShelldriveRecordingRouteResult>() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onSuccess(ShelldriveRecordingRouteResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(WebServiceFailure error) {
                    callback.onError(error);
                }

                @Override
                public void onComplete() {
                    callback.onFinish();
                }
            });
            return;
        }
        callback.onStart();
        try {
            analyse(route);
            callback.onSuccess(new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.VALID, route));
        } catch (SQLException e) {
            callback.onError(failure(MGFailureType.DATABASE_ERROR));
        }
        callback.onFinish();
    }

    /**
     * Gives the journey its stored points, and from them its distance and duration as the Drive
     * journey service measures them.
     */
    private static void analyse(ShelldriveRoute route) throws SQLException {
        List<ShelldriveLocation> locations = locationDao.selectAllFromRoute(route.getRobbinsRouteId());
        // A journey without stored points (one recorded on another device) keeps the service's figures.
        if (locations.size() > 1) {
            float distance = 0f;
            for (int i = 1; i < locations.size(); i++) {
                distance += calculateDistance(locations, i);
            }
            route.setDistance(Math.round(distance));
            route.setDuration(locations.get(locations.size() - 1).getTimestamp() - locations.get(0).getTimestamp());
        }
        route.setLocationList(locations);
        route.setAnalyzed(true);
    }

    /**
     * Uploads the journey to the Drive journey service, which analyses it; the analysed journey is
     * stored and comes back as a valid recording. When the upload fails and analyze is set, the
     * journey is analysed on the device instead and stored as analysed, not uploaded.
     */
    public static void uploadRoute(final ShelldriveRoute route, final boolean analyze, final DbCallback<ShelldriveRecordingRouteResult> callback) {
        RouteRepository.upload(route, new WebServiceCallback<ShelldriveRoute>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(ShelldriveRoute analysed) {
                callback.onSuccess(new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.VALID, analysed));
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                if (analyze) {
                    try {
                        analyse(route);
                        routeDao.createOrUpdateNonRecursive(route);
                        callback.onSuccess(new ShelldriveRecordingRouteResult(ShelldriveRecordingRouteResult.Result.VALID, route));
                        return;
                    } catch (SQLException e) {
                        // not stored on the device either: the upload's failure is reported
                    }
                }
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onComplete();
            }
        });
    }

    private static WebServiceFailure failure(MGFailureType type) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(type);
        return failure;
    }
}
