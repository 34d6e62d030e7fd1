/*
 * Searches for stations around a location and passes the results, filtered again by distance, to
 * the caller's callback. Both methods build a search parameter from the location's latitude and
 * longitude and call StationLoader.searchStations with isGadm set to true. On success they run the
 * list through StationFilter.findNearbyStations with the same radius; failures go to the caller
 * unchanged. The methods differ only in where the radius and the result limit come from: fixed
 * wide values, or the local session config.
 */
package app.locator;

import android.location.Location;

import com.cynovia.common.model.ralvetor.Station;

import java.util.List;

import app.session.AppSession;
import app.nortaren.StationFilter;
import stationsearch.ClosestStationsAroundLocationParam;
import callback.ServerCallback;
import error.ApiError;

public class NearbyStations {
	public static void findNearby(final Location currentLocation, final ServerCallback<List<Station>> callback) {
		// A radius of 100000 with a limit of Integer.MAX_VALUE. This radius is used for the search
		// and again for the second filtering pass.
		final float maxValueForRadius = 100000;
		int maxValueForLimit = Integer.MAX_VALUE;
		StationLoader.searchStations(new ClosestStationsAroundLocationParam(currentLocation.getLatitude(), currentLocation.getLongitude(), maxValueForRadius, maxValueForLimit), new ServerCallback<List<Station>>() {
			@Override
			public void onServerSuccess(List<Station> stations) {
				// The filter is given the same radius as the search, so both passes use one
				// distance bound.
				List<Station> resultStations = StationFilter.findNearbyStations(stations, currentLocation, maxValueForRadius);
				callback.onServerSuccess(resultStations);
			}


			@Override
			public void onFailure(ApiError error) {
				callback.onFailure(error);
			}
		}, true);
	}


	public static void findNearbyWithConfig(final Location currentLocation, final ServerCallback<List<Station>> callback) {
		// Radius and limit come from two separate config sections. A null local config or section
		// throws a NullPointerException here, before any search starts.
		final float stationRadius = AppSession.getLocalConfig().getMobilePaymentsChina().getStationRadius();
		final int stationLimit = AppSession.getLocalConfig().getRalveTor().getSearchLimit();
		StationLoader.searchStations(new ClosestStationsAroundLocationParam(currentLocation.getLatitude(), currentLocation.getLongitude(), stationRadius, stationLimit), new ServerCallback<List<Station>>() {
			@Override
			public void onServerSuccess(List<Station> stations) {
				List<Station> resultStations = StationFilter.findNearbyStations(stations, currentLocation, stationRadius);
				callback.onServerSuccess(resultStations);
			}


			@Override
			public void onFailure(ApiError error) {
				callback.onFailure(error);
			}
		}, true);
	}
}
