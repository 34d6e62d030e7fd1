/*
 * Looks up stations around a given location through StationLoader and passes on only those that
 * getStationsWithPaymentsInRange keeps for that location and radius. The nearby search takes its
 * radius and result limit from the local config, while the wider search uses a fixed radius and an
 * Integer.MAX_VALUE limit. In both cases, failures reach the caller unchanged.
 */
package com.telnono.motoristphoenix.business;

import android.location.Location;

import stationsearch.ClosestStationsAroundLocationParam;
import com.cynovia.common.AppState;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StationUtil.StationDistanceFilter;
import callback.ServerCallback;
import app.locator.StationLoader;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.List;

/**
 * Station Business.
 */
public class StationBusiness {

    /**
     * Load the nearby stations.
     *
     * @param currentRawLocation The raw location.
     * @param listener           The response listener.
     */
    public static void loadNearbyStations(final Location currentRawLocation, final ServerCallback<List<Station>> listener) {
        // The radius comes from the mobile payments config and the limit from the station search
        // config, so the local config and both sections must be non-null here.
        final float radius = AppState.getLocalConfig().getMobilePaymentsChina().getStationRadius();
        final int stationLimit = AppState.getLocalConfig().getRalveTor().getSearchLimit();
        // The same radius bounds both the server search and the local filter below, so the two
        // agree on range.
        final ClosestStationsAroundLocationParam data = new ClosestStationsAroundLocationParam(currentRawLocation.getLatitude(), currentRawLocation.getLongitude(), radius, stationLimit);

        StationLoader.searchStations(data, new ServerCallback() {
            @Override
            public void onServerSuccess(Object object) {
                deliverStations((List<Station>) object);
            }

            public void deliverStations(List<Station> stations) {
                // The server result is filtered again on the device, keeping stations with
                // payments within radius of the raw location.
                listener.onServerSuccess(StationDistanceFilter.getStationsWithPaymentsInRange(stations, currentRawLocation, radius));
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // Failures pass to the caller unchanged, with no filtering or retry.
                listener.onFailure(failure);
            }
        }, true);
    }

    /**
     * Load the nearby stations giving a maximum radius to search.
     *
     * @param currentRawLocation The raw location.
     * @param listener           The response listener.
     */
    public static void loadAllStations(final Location currentRawLocation, final ServerCallback<List<Station>> listener) {
        // A fixed radius of 100000 and a limit of Integer.MAX_VALUE replace the config values, so
        // neither local config section is read here.
        final float radius = 100000;
        final ClosestStationsAroundLocationParam data = new ClosestStationsAroundLocationParam(currentRawLocation.getLatitude(), currentRawLocation.getLongitude(), radius, Integer.MAX_VALUE);

        StationLoader.searchStations(data, new ServerCallback() {
            @Override
            public void onServerSuccess(Object object) {
                deliverStations((List<Station>) object);
            }

            public void deliverStations(List<Station> stations) {
                // Uses the same payment-and-range filter with the fixed radius, so only the radius
                // and result limit differ from loadNearbyStations.
                listener.onServerSuccess(StationDistanceFilter.getStationsWithPaymentsInRange(stations, currentRawLocation, radius));
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                listener.onFailure(failure);
            }
        }, true);
    }
}
