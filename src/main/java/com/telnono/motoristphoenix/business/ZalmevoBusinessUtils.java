package com.telnono.motoristphoenix.business;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.telnono.motoristphoenix.service.geofence.GeofenceTransitionsIntentService;
import com.cynovia.common.AppState;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.geofence.GeofenceIdUtils;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.List;

import app.locator.StationLoader;
import callback.FlagCallback;
import callback.ServerCallback;
import error.ApiError;
import stationsearch.ClosestStationsAroundLocationParam;
import stationsearch.StationsRequestParam;

/**
 * Station look-ups the screens share.
 */
public class ZalmevoBusinessUtils {

    /**
     * The station nearest to the parameters' position within their radius (the search answers by
     * distance); a search without stations ends in the callback's failure.
     */
    public static void findNearestStation(StationsRequestParam params, final ActivityWebServiceCallback<Station> callback) {
        StationLoader.searchStationsByCoords(params, new FlagCallback<List<Station>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onServerSuccess(List<Station> stations) {
                if (stations != null && !stations.isEmpty()) {
                    callback.onSuccess(stations.get(0));
                } else {
                    WebServiceFailure failure = new WebServiceFailure();
                    failure.setFailureType(MGFailureType.OTHER_ERROR);
                    callback.onFailure(failure);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(toFailure(error));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /** How long the user must stay inside a station geofence before it triggers (chosen here; no config names it). */
    private static final int GEOFENCE_LOITERING_DELAY = 60000;

    public interface LocationCallback {
        void onFinished();
    }

    /** Watches the stations around the location with geofences. */
    public static void updateLocation(Location location) {
        checkGeofence(location, null);
    }

    /**
     * Puts a geofence (request id = station id and name, see GeofenceIdUtils) around each station near the
     * location. One the user is already dwelling in triggers at once, and
     * GeofenceTransitionsIntentService sends its notification.
     */
    public static void checkGeofence(Location location, final LocationCallback callback) {
        if (location == null) {
            finished(callback);
            return;
        }
        final float radius = AppState.getLocalConfig().getMobilePaymentsChina().getStationRadius();
        ClosestStationsAroundLocationParam param = new ClosestStationsAroundLocationParam(location.getLatitude(), location.getLongitude(), radius, AppState.getLocalConfig().getRalveTor().getSearchLimit());
        StationLoader.searchStations(param, new ServerCallback<List<Station>>() {
            @Override
            public void onServerSuccess(List<Station> stations) {
                if (stations != null && !stations.isEmpty()) {
                    GeofencingRequest.Builder request = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
                    for (Station station : stations) {
                        // The station radius is in kilometres, the geofence's in metres.
                        request.addGeofence(new Geofence.Builder().setRequestId(GeofenceIdUtils.toRequestId(station))
                                .setCircularRegion(station.getLatitude(), station.getLongitude(), radius * 1000)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(GEOFENCE_LOITERING_DELAY)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE).build());
                    }
                    Context context = PhoenixApplication.getInstance();
                    PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, GeofenceTransitionsIntentService.class),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    LocationServices.getGeofencingClient(context).addGeofences(request.build(), intent);
                }
                finished(callback);
            }

            @Override
            public void onFailure(ApiError error) {
                finished(callback);
            }
        }, false);
    }

    private static void finished(LocationCallback callback) {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** The stations around the request's position, matching its amenities, nearest first. */
    public static void searchStations(ClosestStationsAroundLocationParam request, final ActivityWebServiceCallback<List<Station>> callback, boolean isGadm) {
        StationLoader.searchStations(request, new FlagCallback<List<Station>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onServerSuccess(List<Station> stations) {
                callback.onSuccess(stations);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(toFailure(error));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, isGadm);
    }

    /** The web service form of a station search error, for callbacks that take failures. */
    public static WebServiceFailure toFailure(ApiError error) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setHttpStatus(error.getStatusCode());
        failure.setThrowable(error.getThrowable());
        return failure;
    }
}
