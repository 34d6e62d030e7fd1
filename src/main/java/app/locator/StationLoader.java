/*
 * Serves station searches from a local station table. The table is refreshed from a stations file
 * when the config timestamp is newer than the stored cache timestamp. loadStationsCached compares
 * the two. It either queues a download through fetchStationsQueued, which runs one download and
 * fans its result out to every waiting callback, or it queries the table directly.
 * loadFilteredStations reads stations within the radius, filters them by fuel, amenity and type,
 * and gets distances from the device location through StationRepository. It then sorts the list,
 * flags the closest station and trims it to the limit. The class also saves card and vehicle
 * filter choices and runs a coordinate search against a remote endpoint.
 */
package app.locator;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.ralvetor.CardTypeFilterDao;
import com.cynovia.common.database.dao.ralvetor.StationDao;
import com.cynovia.common.database.dao.ralvetor.VehiclesFilterDao;
import com.cynovia.common.model.Timestamp;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.ralvetor.Address;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.shellmap.StationsWrapper;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixElement;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixRow;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixTextValue;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.business.StationRepository;
import app.business.TimestampRepository;
import app.garrotia.AsyncGarroTia;
import app.garrotia.SuccessGarroTia;
import app.session.AppEnvironment;
import app.session.AppSession;
import location.LocationHelper;
import stations.StationsRequest;
import stationsearch.ClosestStationsAroundLocationParam;
import stationsearch.ClosestStationsWithLimitParam;
import stationsearch.StationSearchFilter;
import stationsearch.StationSearchRequest;
import stationsearch.StationsRequestParam;

import callback.DatabaseCallback;
import callback.FlagCallback;
import callback.ServerCallback;
import callback.TaskCallback;

import app.log.ListenerDispatcher;
import app.log.Logger;

import error.ApiError;

@Instrumented
public class StationLoader {
	
    private static CardTypeFilterDao cardTypeFilterDao = new CardTypeFilterDao();
    private static VehiclesFilterDao vehiclesFilterDao = new VehiclesFilterDao();
    private static StationDao stationDao = new StationDao();

	/**
	 * Callbacks waiting on the download in progress. A non-empty list means a download is running.
	 * Every read and write happens under lock.
	 */
	private static List<TaskCallback<List<Station>>> pendingCallbacks = new ArrayList<TaskCallback<List<Station>>>();
	
	private static final Object lock = new Object();
	
	/**
	 * Updates the in-memory global config and the filter table together on a background task. No
	 * callback is passed, so the caller gets no result.
	 */
	public static void updateCardHolders(final CardHolder unselected, final CardHolder selected) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException  {
				AppSession.getGlobalConfig().updateCard(unselected);
				AppSession.getGlobalConfig().updateCard(selected);
				
				cardTypeFilterDao.update(unselected);
		        cardTypeFilterDao.update(selected);
		        
				return null;
			}
		});
	}
	
	public static void updateVehicles(final VehicleType unselected, final VehicleType selected) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException  {
				AppSession.getGlobalConfig().updateVehicle(unselected);
				AppSession.getGlobalConfig().updateVehicle(selected);
				
				vehiclesFilterDao.update(unselected);
				vehiclesFilterDao.update(selected);
				
				return null;
			}
		});
	}
	
	/**
	 * A linear scan. The first station is taken unconditionally, so the initial minDistance of 0
	 * never wins, and on a tie the earlier station is kept. An empty list returns null and no
	 * label is set.
	 */
	private static Station findClosestStation(List<Station> stations, Double latitude, Double longitude) {
		
		Station closestStation = null;
		
		float minDistance = 0;
		float distance;
		
		Location myLocation = new Location("myLocation");
		myLocation.setLatitude(latitude);
		myLocation.setLongitude(longitude);
		
		for(Station station : stations){
			distance = LocationHelper.distanceBetween(station.getLocation(), myLocation);
			if(closestStation == null || distance < minDistance){
				closestStation = station;
				minDistance = distance;
			}
		}
		
		if (closestStation != null) {
			setDistanceLabel(closestStation, minDistance);
		}
		
		return closestStation;
	}
	
	/**
	 * Formats to at most one decimal place, rounding HALF_UP. Example: 2345 m gives "2.3" plus the
	 * km abbreviation, or 2345 / 1609.34 ≈ 1.457, which gives "1.5" plus the mile abbreviation.
	 */
	private static void setDistanceLabel(Station closestStation, float minDistance) {
		String distanceLabel;
		
		DecimalFormat df = new DecimalFormat("#.#");;
		df.setRoundingMode(RoundingMode.HALF_UP);
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		// Only the first character of the configured separator is used. A blank value keeps the
		// default locale symbols.
		if (!StringUtils.isBlank(AppSession.getLocalConfig().getDecimalSeparator())) {
			decimalFormatSymbols.setDecimalSeparator(AppSession.getLocalConfig().getDecimalSeparator().charAt(0));
		}
		df.setDecimalFormatSymbols(decimalFormatSymbols);
		// The cast truncates, so 2345.9 becomes 2345, and the label is built from that truncated
		// value.
		closestStation.setDistanceValue((long) minDistance);
		
		// distance value is in metres
		if (AppEnvironment.INT_ONE.equals(AppSession.getLocalConfig().getDistanceUnit())) {
			distanceLabel = df.format(closestStation.getDistanceValue() / 1609.34F) + T.ralveTor.distanceAbbrMi;
		} else {
			distanceLabel = df.format(closestStation.getDistanceValue() / 1000.0F) + T.ralveTor.distanceAbbrKms;
		}

		closestStation.setDistance(distanceLabel);
	}
	
	private static void sanitizeAddress(Address loc) {
		loc.setRegion(stripNewlines(loc.getRegion()));
		loc.setCity(stripNewlines(loc.getCity()));
		loc.setStreet(stripNewlines(loc.getStreet()));
	}
	
	/**
	 * Outside the production group, an http URL is rewritten to https before the request.
	 */
	private static void fetchStationsFromServer(final FlagCallback<List<Station>> callback) {
		String url = AppSession.getLocalConfig().getStaticStations().getRalveTorStationsFile(); 
		if(!AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD)){
			new StringBuilder().append("stationsUrl:").append(url);
			
			if(url.contains("http://"))
				url=url.replace("http://", "https://");

		} 
		
		new StationsRequest(url).execute(null, new AsyncGarroTia<StationsWrapper>(callback) {
			@Override
			public StationsWrapper transformResponse(StationsWrapper v, Boolean isNewData) throws SQLException {
				List<Station> favStations = stationDao.selectByFavorite();
				
				List<Station> stations = v.getData();
				
				for (Station s : stations) {
					if(s != null){
						if (favStations.contains(s)) {
							s.setFavorite(true);
						}
						sanitizeAddress(s.getLoc());
					}
				}
				
				stationDao.cleanAndInsert(stations);
				
				return v;
			}
						
			@Override
			public void onSuccessUi(StationsWrapper result) {
				if(result != null)
					ListenerDispatcher.notifyServerSuccess(callback, result.getData());
			}
			
			@Override
			public void onFailure(ApiError error) {
				super.onFailure(error);
			}
		});
	}
	
	/**
	 * Only the caller that finds the list empty starts a download; later callers just join the
	 * list. The starter adds itself inside the same lock, and every completion handler also takes
	 * that lock, so the starter is in the list before any result can drain it. Example: three
	 * searches during one download give one request and three notifications.
	 */
	private static void fetchStationsQueued(final StationSearchFilter filter, TaskCallback<List<Station>> callback) {
		synchronized (lock) {
			if (pendingCallbacks.size() == 0) {
				fetchStationsFromServer(new ServerCallback<List<Station>>() {
					private void notifyAllFailed(ApiError error) {
						synchronized (lock) {
							for (TaskCallback<List<Station>> cb : pendingCallbacks) {
								ListenerDispatcher.notifyFailure(cb, error);
							}
							pendingCallbacks.clear();
						}
					}

					@Override
					public void onServerSuccess(List<Station> cachedResult) {
						// After the download, the table is queried with the filter of the caller
						// that started it. That one result goes to every waiting callback.
						loadFilteredStations(filter, new DatabaseCallback<List<Station>>() {

							@Override
							public void onDatabaseSuccess(List<Station> result) {
								// The cache timestamp is stored in milliseconds, matching
								// loadStationsCached. It is written only after a successful query,
								// so a failure leaves the old timestamp and the next search
								// downloads again.
								TimestampRepository.saveTimestampAsync(StationsWrapper.class, Long.toString(System.currentTimeMillis()), null);
								synchronized (lock) {
									for (TaskCallback<List<Station>> cb : pendingCallbacks) {
										ListenerDispatcher.notifySuccess(cb, result);
									}
									pendingCallbacks.clear();
								}
							}

							@Override
							public void onFailure(ApiError error) {
								notifyAllFailed(error);
							}
						});
					}
					
					@Override
					public void onFailure(ApiError error) {
						notifyAllFailed(error);
					}
				});
			}
			pendingCallbacks.add(callback);
		}
	}
	
	/**
	 * A station is kept only if it has every requested fuel and amenity and its type is in types.
	 * Empty fuel or amenity lists match every station; an empty types list matches none.
	 */
	protected static List<Station> filterStations(List<Station> stations, List<Fuel> fuels, List<Amenity> amenities, List<String> types) {
		List<Station> filteredStations = new ArrayList<Station>();;
		for(Station station : stations){
			if(station.getFuels().containsAll(fuels) &&
			station.getAmenities().containsAll(amenities) &&
			(types.contains(station.getType()))){
				filteredStations.add(station);
			}
		}
		return filteredStations;
	}
	
	private static void queryStationsByCoordinates(final double latitude, final double longitude, final float radius, TaskCallback<List<Station>> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Station>>(callback) {
			@Override
			protected List<Station> dbOperation(Void... params) throws SQLException {
				List<Station> closestStations = null; 
				try {
					//Here I need to get all the stations in the minimum circumference and then apply the filter
					closestStations = stationDao.selectByClosestCoordinates(latitude, longitude, radius);

					// The closest station is moved to index 0. Fuels, amenities and favorites are
					// resolved only when a closest station exists, which means the list is
					// non-empty.
					Station closestStation = findClosestStation(closestStations, latitude, longitude);
					if (closestStation != null) {
						closestStations.remove(closestStation);
						closestStations.add(0, closestStation);

						for(Station station : closestStations) {
							station.setFuels(StationRepository.filterFuels(station.getFuelIds()));
							station.setAmenities(StationRepository.filterAmenities(station.getAmenIds()));
						}
						
						StationRepository.markFavorites(closestStations);
					}
			
					}catch (Exception e) {
						e.printStackTrace();
						// Any exception is rethrown as SQLException, so every error takes the
						// database task's failure path.
						throw new SQLException(e);
				}
				return closestStations;
			}


        });
    }
	
	public static void findNearestStation(ClosestStationsWithLimitParam nearestStationRequestParams, final FlagCallback<Station> callback) {
		// The request's limit string is parsed into the filter's radius, and the count is fixed at
		// 1. A non-numeric limit throws NumberFormatException here.
		StationSearchFilter filter = new StationSearchFilter(nearestStationRequestParams.getLatitude(), nearestStationRequestParams.getLongitude(), Float.parseFloat(nearestStationRequestParams.getLimit()), 1, false);
		filter.setTypes(nearestStationRequestParams.getCode());
		StationLoader.loadStationsCached(filter, new DatabaseCallback<List<Station>>(callback) {
			@Override
			public void onDatabaseSuccess(List<Station> result) {
				// An empty result is reported as a null station.
				ListenerDispatcher.notifyServerSuccess(callback, !result.isEmpty() ? result.get(0) : null);
			}
		});
	}
	
	public static void searchStations(ClosestStationsAroundLocationParam nearbyStationRequestParams, final FlagCallback<List<Station>> callback, Boolean isGadm) {
		StationSearchFilter filter = new StationSearchFilter(nearbyStationRequestParams.getLatitude(), nearbyStationRequestParams.getLongitude(), nearbyStationRequestParams.getRadius(), nearbyStationRequestParams.getLimit(), isGadm);
		filter.setFuels(nearbyStationRequestParams.getFuels());
		filter.setAmenities(nearbyStationRequestParams.getAmenities());
		filter.setTypes(nearbyStationRequestParams.getType());

		StationLoader.loadStationsCached(filter, new DatabaseCallback<List<Station>>(callback) {
			@Override
			public void onDatabaseSuccess(List<Station> result) {
				ListenerDispatcher.notifyServerSuccess(callback, result);
			}
		});
	}

	public static void searchStationsByCoords(final StationsRequestParam params, final FlagCallback<List<Station>> callback) {
		new StationSearchRequest().execute(params, new SuccessGarroTia<StationsWrapper>(callback) {
			@Override
			public void onSuccessUi(StationsWrapper result) {
				// Distances here are measured to the requested point, not to the device location.
				LatLng destination = new LatLng(params.getLatitude(), params.getLongitude());

				// A null count (no "n" sent) caps nothing.
				StationLoader.fetchDistances(result.getData(), destination, false, params.getCount() != null ? params.getCount() : Integer.MAX_VALUE, new DatabaseCallback<List<Station>>() {
					@Override
					public void onDatabaseSuccess(List<Station> result) {
						ListenerDispatcher.notifyServerSuccess(callback, result);
					}
				});
			}

			@Override
			public void onFailure(ApiError error) {
				// A 404 is reported as a successful empty list. Every other error, including one
				// with a null status code, is reported as a failure.
				if (error.getStatusCode() != null && error.getStatusCode() == 404) {
					ListenerDispatcher.notifyServerSuccess(callback, new ArrayList<Station>());
				} else {
					ListenerDispatcher.notifyFailure(callback, error);
				}
			}

		});
	}

	private static void loadFilteredStations(final StationSearchFilter filter, TaskCallback<List<Station>> callback) {
		queryStationsByCoordinates(filter.getLatitude(), filter.getLongitude(), filter.getRadius(), new DatabaseCallback<List<Station>>(callback) {
			@Override
			public void onDatabaseSuccess(List<Station> result) {
				if (result == null) return;

				List<Station> filteredStations = filterStations(result, filter.getFuels(), filter.getAmenities(), filter.getTypes());

				Location currentLocation = LocationHelper.getCurrentLocation();
				// Without a device location, the distance fields are cleared and the list keeps
				// its query order, closest first. Example: with 12 filtered stations and a limit
				// of 5, the first 5 are returned.
				if (currentLocation == null) {
					for (Station ts : filteredStations) {
						ts.setDistance("");
						ts.setDistanceValue(0L);
						ts.setDuration("");
					}
					result = filteredStations.subList(0, filteredStations.size() > filter.getLimit() ? filter.getLimit() : filteredStations.size());
					ListenerDispatcher.notifySuccess(callback, result);
					return;
				}

				LatLng with = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
				// The filter's enabled flag is passed on as the isGadm choice for flagging the
				// closest station.
				fetchDistances(filteredStations, with, filter.getEnabled(), filter.getLimit(), callback);
			}
		});
	}

	private static void fetchDistances(final List<Station> stations, LatLng with, final boolean isGadm, final int limit, final TaskCallback<List<Station>> callback) {
		StationRepository.computeDistances(stations, with, new ServerCallback<List<DistanceMatrixRow>>(callback) {
			@Override
			public void onServerSuccess(List<DistanceMatrixRow> distances) {
				for (Station station : stations) {
					// Expects one matrix row whose elements line up with stations by index. The
					// index is found with indexOf, which uses Station equality.
					DistanceMatrixElement element = distances.get(0).getElements().get(stations.indexOf(station));
					DistanceMatrixTextValue distanceValue = element.getDistance();
					station.setDistance(distanceValue == null ? "" : element.getDistance().getText());
					station.setDistanceValue(element.getDistance() == null ? 0L : element.getDistance().getValue());
					station.setDuration(element.getDuration() == null ? "" : element.getDuration().getText());
					station.setClosest(false);
				}
				if (!stations.isEmpty()) {
					// When isGadm is false, the station that was first before sorting gets the
					// closest flag, and it may no longer be first after the sort. When it is true,
					// the flag goes on the station that is first after sorting.
					if (!isGadm) {
						
						Logger.logInfo("Jordan", "onServerSuccessB address before " + stations.get(0).getAddress() );

						stations.get(0).setClosest(true);
						sortByDistance(stations); 
						
						Logger.logInfo("Jordan", "onServerSuccessB address after " + stations.get(0).getAddress() );


					} else {
						Logger.logInfo("Jordan", "onServerSuccessA address before " + stations.get(0).getAddress() );

						sortByDistance(stations);						
						stations.get(0).setClosest(true);
						
						Logger.logInfo("Jordan", "onServerSuccessA address after " + stations.get(0).getAddress() );

					}
				}

				// A limit of Integer.MAX_VALUE keeps the whole list. The result is a subList view
				// of stations.
				List<Station> result = stations.subList(0, stations.size() <= limit ? stations.size() : limit);
				ListenerDispatcher.notifySuccess(callback, result);
			}
		});
	}

	private static void getCacheTimestamp(final DatabaseCallback<Long> callback) {
		TimestampRepository.loadTimestamp(StationsWrapper.class, new DatabaseCallback<Timestamp>() {
			@Override
			public void onDatabaseSuccess(Timestamp object) {
				// A missing timestamp counts as 0, so any positive server timestamp triggers a
				// download.
				long cacheTimestamp = object == null ? 0 :  Long.parseLong(object.getTimestamp());
				callback.onDatabaseSuccess(cacheTimestamp);
			}
		});
	}
	
	/**
	 * Removes only newline characters. Null or blank input is returned unchanged.
	 */
	private static String stripNewlines(String str) {
		if (!StringUtils.isBlank(str)) { 
			str = str.replaceAll("\\n","");
		}
		return str;
	}
	
	private static void loadStationsCached(final StationSearchFilter filter, final TaskCallback<List<Station>> callback) {
		getCacheTimestamp(new DatabaseCallback<Long>() {

			@Override
			public void onDatabaseSuccess(Long cacheTimestamp) {
				long serverTimestamp = 0;
				try {
					// The config timestamp is in seconds and is scaled to milliseconds, so 1000
					// becomes 1000000. An unparseable value stays 0, is never newer, and leads to
					// the local table being used.
					serverTimestamp = Long.parseLong(AppSession.getGlobalConfig().getTimestamp()) * 1000;
				} catch (NumberFormatException e) {
				}
				
				if (serverTimestamp > cacheTimestamp) {
					fetchStationsQueued(filter, callback);
				} else {
					loadFilteredStations(filter, callback);
				}
			}
		});
	}

	private static void sortByDistance(List<Station> stations) {
        // Sorts in place, in the order set by Station.DistanceComparator.
        Collections.sort(stations, new Station.DistanceComparator());

    }
}
