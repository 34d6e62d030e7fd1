/*
 * Runs a map card controller that, on each location update, asks StationManager for stations
 * within the search radius set in the local config around that location. It then draws a route
 * from the location to the returned station, and any request failure is reported through
 * onLoadFailed.
 */
package com.telnono.motoristphoenix.ui.home.cards;

import android.location.Location;

import com.telnono.motoristphoenix.business.StationManager;
import com.telnono.motoristphoenix.service.stations.ClosestStationsTypeParam;
import com.cynovia.common.AppState;
import com.cynovia.common.model.ralvetor.Station;
import callback.ServerCallback;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

public class NearbyStationsLoader extends MapCardController {

    @Override
    protected boolean isHighlighted() {
        return true;
    }

    @Override
    protected void onLocationUpdated(final Location location) {
        ClosestStationsTypeParam params = new ClosestStationsTypeParam(location.getLatitude(), location.getLongitude(), "0",
                AppState.getLocalConfig().getRalveTor().getSearchRadius());
        // Readiness is signalled before the station request is sent, so it does not wait for the
        // result.
        notifyReady();
        // The callback needs the controller's activity to be an MGActivity, or this cast throws.
        StationManager.findStationsByRequest(params, new ServerCallback((MGActivity) activity) {
            @Override
            public void onServerSuccess(Object data) {
                handleStation((Station) data);
            }

            public void handleStation(Station data) {
                // The location captured from the enclosing update is the start point of the route.
                drawRoute(data, location);
            }

            @Override
            public void onFailure(WebServiceFailure ereor) {
                onLoadFailed();
            }
        });
    }

}
