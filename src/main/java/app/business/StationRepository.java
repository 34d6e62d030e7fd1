/*
 * Reads and writes station data through static DAO instances that every call shares, covering
 * stations, fuels, amenities, recent searches and the stored GPS context. Most methods wrap one
 * DAO operation in a DatabaseTask run through AsyncTaskInstrumentation and pass its result to the
 * given callback. filterAmenities, filterFuels, computeDistances, findStationsByCity,
 * findStationsByRegion and markFavorites run on the calling thread instead. Fuel and amenity ids
 * stored on a station are resolved against the lists in AppSession's local config.
 * computeDistances measures straight-line distances locally and delivers them in distance-matrix
 * row form.
 */
package app.business;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import callback.DatabaseCallback;
import callback.FlagCallback;
import callback.TaskCallback;
import location.LocationHelper;
import app.session.AppEnvironment;
import app.session.AppSession;
import app.utils.UnitConverter;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.ralvetor.AmenityDao;
import com.cynovia.common.database.dao.ralvetor.FuelDao;
import com.cynovia.common.database.dao.ralvetor.RecentSearchDao;
import com.cynovia.common.database.dao.ralvetor.StationAmenityDao;
import com.cynovia.common.database.dao.ralvetor.StationDao;
import com.cynovia.common.database.dao.ralvetor.StationFuelDao;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.database.status.CurrentContextDao;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.shellmap.matrix.DistanceLatLng;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@Instrumented
public class StationRepository {
	
	/**
	 * Created once at class load and used by every method, including from background tasks, so all
	 * calls share these DAO instances.
	 */
	private static StationDao stationDao = new StationDao();
	private static StationFuelDao stationFuelDao = new StationFuelDao();
	private static StationAmenityDao stationAmenityDao = new StationAmenityDao();
	private static FuelDao fuelDao = new FuelDao();
	private static AmenityDao amenityDao = new AmenityDao();
	private static RecentSearchDao recentSearchDao = new RecentSearchDao();
	private static CurrentContextDao currentContextDao = new CurrentContextDao();
	
	/**
	 * Clears the favorite flag on the caller's own station object inside the background task, then
	 * writes it with update rather than the createOrUpdate used by setManualCheckIn. The callback
	 * receives null as its result.
	 */
	public static void removeFavorite(final Station station, final TaskCallback<Void> callback){
		AsyncTaskInstrumentation.execute(new DatabaseTask<Station,Void>(callback) {
			@Override
			protected Void dbOperation(Station... params) throws SQLException {
				Station station = params[0];
				station.setFavorite(false);
				stationDao.update(station);
				return null;
			}
			
		}, station);
	}

	/**
	 * Keeps the config amenities whose id appears in amenityIds, in config order, and adds each
	 * config entry at most once even if its id repeats in the list. Example: ids [7, 3] against
	 * config amenities 3, 5 and 7 gives amenities 3 and 7, in that order. The result is empty when
	 * the config or its amenity list is null.
	 */
	public static List<Amenity> filterAmenities(List<Integer> amenityIds) {
		List<Amenity> retorno = new ArrayList<>();
		if(AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getAmenities() != null) {
			for(Amenity amenity : AppSession.getLocalConfig().getAmenities()) {
				if(amenityIds.contains(amenity.getId())) {
					retorno.add(amenity);
				}
			}
		}
		return retorno;
	}

	/**
	 * Pairs the station the DAO reports as closest with the stored GPS context and reads both in
	 * one background task. updateClosestStation writes both of these together.
	 */
	public static void loadClosestStation(final TaskCallback<ClosestStation> callback){
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, ClosestStation>(callback) {
			@Override
			protected ClosestStation dbOperation(Void... params) throws SQLException {
				return new ClosestStation(stationDao.getClosestStation(),currentContextDao.selectById(CurrentContext.GPS));
			}
		});
	}
	
	/**
	 * Read-only pair returned by loadClosestStation; its fields are set only in the constructor.
	 */
	public static class ClosestStation {
		
		private Station station;
		private CurrentContext currentContext;
		
		public ClosestStation(Station station, CurrentContext currentContext) {
			this.station = station;
			this.currentContext = currentContext;
		}
		
		public CurrentContext getCurrentContext() {
			return currentContext;
		}
		
		public Station getStation() {
			return station;
		}
	}

	/**
	 * Works through each favorite row in turn. It sets the straight-line distance from the current
	 * location, cast to long so that 152.9 becomes 152, and marks the row favorite. It then
	 * resolves the row's fuel and amenity ids against the local config and adds a new Station
	 * built from the row.
	 */
	public static void loadFavorites(final TaskCallback<List<Station>> callback){
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Station>>(callback) {
			@Override
			protected List<Station> dbOperation(Void... params) throws SQLException {
				List<Station> result = new ArrayList<Station>();
				List<Station> list = stationDao.selectByFavorite();
				Location currentLocation = LocationHelper.getCurrentLocation();
				for (Station station : list) {
					// Without a known location, distances are left as read, and since the sort
					// below is skipped too, the result keeps the DAO's order.
					if(currentLocation!=null){
						station.setDistanceValue((long)LocationHelper.distanceBetween(currentLocation, station.getLocation()));
					}
					station.setFavorite(true);
					station.setAmenities(StationRepository.filterAmenities(station.getAmenIds()));
					station.setFuels(StationRepository.filterFuels(station.getFuelIds()));
					result.add(new Station(station));
				}
				if(currentLocation!=null){
					// Orders by the distances set in the loop above; this step only runs when a
					// location was available.
					Collections.sort(result,new Station.DistanceComparator());
				}
				return result;
			}
		});
	}

	/**
	 * Same matching as filterAmenities, applied to the fuel list of the local config.
	 */
	public static List<Fuel> filterFuels(List<Integer> fuelIds) {
		List<Fuel> retorno = new ArrayList<>();
		if(AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getFuels() != null) {
			for(Fuel fuel : AppSession.getLocalConfig().getFuels()) {
				if(fuelIds.contains(fuel.getId())) {
					retorno.add(fuel);
				}
			}
		}
		return retorno;
	}
	
	/**
	 * Runs on the calling thread and sends no request; each station's distance from origin comes
	 * from Location.distanceBetween. The results are packed into one DistanceMatrixRow whose
	 * elements follow the order of stations, and an empty list gives one row with no elements. A
	 * non-null local config is required. When callback is non-null, its onServerSuccess is called
	 * before returning.
	 */
	public static void computeDistances(List<Station> stations, LatLng origin, FlagCallback<List<DistanceMatrixRow>> callback) {
		// Formats to one optional fractional digit, rounded half up, with no trailing zero: 1.25
		// becomes "1.3" and 3.0 becomes "3".
		DecimalFormat decimalFormat = new DecimalFormat("#.#"); 
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		// Uses only the first character of the configured separator; when the setting is blank,
		// the default-locale symbols stay in place.
		if(!StringUtils.isBlank(AppSession.getLocalConfig().getDecimalSeparator()))
			symbols.setDecimalSeparator(AppSession.getLocalConfig().getDecimalSeparator().charAt(0));
		decimalFormat.setDecimalFormatSymbols(symbols);
		
		LinkedList<DistanceLatLng> destinations = new LinkedList<DistanceLatLng>();
		DistanceLatLng latLng;
		for(Station station : stations) {
			latLng = new DistanceLatLng();
			latLng.setLatitude(station.getLatitude());
			latLng.setLongitude(station.getLongitude());
			destinations.add(latLng);
		}
		
		DistanceMatrixTextValue distance;
		List<DistanceMatrixElement> distanceMatrixElementList = new ArrayList<DistanceMatrixElement>(destinations.size());
		DistanceMatrixRow row;
	    DistanceMatrixElement distanceMatrixElement;
		// A one-slot buffer reused for every station; distanceBetween writes the distance in
		// meters to results[0].
		float[] results = new float[1];
		for (DistanceLatLng item : destinations) {
			android.location.Location.distanceBetween(origin.latitude, origin.longitude, item.getLatitude(), item.getLongitude(), results);
			
			// A distance unit equal to AppEnvironment.INT_ONE selects miles, and any other value
			// selects kilometers. In both cases the text is the formatted converted figure plus
			// the translated abbreviation. The numeric value stays the meter count truncated to
			// long, so 1609.9 m gives 1609.
			if(AppSession.getLocalConfig().getDistanceUnit().equals(AppEnvironment.INT_ONE)){
				distance = new DistanceMatrixTextValue(decimalFormat.format(UnitConverter.metersToMiles(results[0])) + " " + T.ralveTor.distanceAbbrMi, (long) results[0]);
			}else{
				distance = new DistanceMatrixTextValue(decimalFormat.format(UnitConverter.metersToKilometers(results[0])) + " " + T.ralveTor.distanceAbbrKms, (long) results[0]);
			}
			
			distanceMatrixElement = new DistanceMatrixElement();
			distanceMatrixElement.setDistance(distance);
			// Duration is always empty text with value 0, since no travel time is computed here.
			distanceMatrixElement.setDuration(new DistanceMatrixTextValue("", 0l));
			distanceMatrixElementList.add(distanceMatrixElement);
		}
		
		row = new DistanceMatrixRow();
		row.setElements(distanceMatrixElementList);
		List<DistanceMatrixRow> rows = new ArrayList<DistanceMatrixRow>();
		rows.add(row);
		
		if(callback != null){
			callback.onServerSuccess(rows);
		}
	}

	/**
	 * Returns stored searches in the order of the DAO's frequency query, the same query saveSearch
	 * returns after each save.
	 */
	public static void loadRecentSearches(final TaskCallback<List<Search>> callback){
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Search>>(callback) {
			@Override
			protected List<Search> dbOperation(Void... params) throws SQLException {
				return recentSearchDao.selectAllByFrequency();
			}
		});
	}

	/**
	 * Synchronous lookup. An SQLException yields an empty list, so a caller sees a database error
	 * the same way as no match.
	 */
	public static List<Station> findStationsByCity(String query) {
		try {
			return stationDao.selectByCity(query);
		} catch (SQLException e) {
			return new ArrayList<Station>();
		}
	}

	/**
	 * Same error handling as findStationsByCity, using the region query.
	 */
	public static List<Station> findStationsByRegion(String query) {
		try {
			return stationDao.selectByRegion(query);
		} catch (SQLException e) {
			return new ArrayList<Station>();
		}
	}

	/**
	 * Uses createOrUpdate, so a station with no stored row is inserted. The flag is set on the
	 * caller's object inside the background task.
	 */
	public static void setManualCheckIn(Station station, final Boolean isManualCheckIn, final TaskCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Station, Void>(callback) {
			@Override
			protected Void dbOperation(Station... params) throws SQLException {
				Station station = params[0];
				station.setManualCheckIn(isManualCheckIn);
				stationDao.createOrUpdate(station);
				return null;
			}
		}, station);
	}

	/**
	 * The date is set on the caller's thread before the task runs, and searches are matched by
	 * name. A new name is inserted with its date. A known name only has its stored row's frequency
	 * incremented, so the stored date stays the old one and the new Search object is never
	 * written. The callback gets the refreshed list from selectAllByFrequency.
	 */
	public static void saveSearch(Search search, final DatabaseCallback<List<Search>> callback) {
		 search.setDate(new Date());
		 AsyncTaskInstrumentation.execute(new DatabaseTask<Search, List<Search>>(callback) {
			@Override
			protected List<Search> dbOperation(Search... params) throws SQLException {
				Search search = params[0];
				Search another = recentSearchDao.selectById(search.getName());
				
				if(another == null){
					recentSearchDao.create(search);
				}else{
					another.incrementFrequency();
					recentSearchDao.update(another);
				}
				
				return recentSearchDao.selectAllByFrequency();
			}
		}, search);
	}
	
	/**
	 * Runs the DAO's address filter in a background task, using the address captured from the
	 * argument.
	 */
	public static void findStationsByAddress(final String address, final TaskCallback<List<Station>> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<Station>>(callback) {
			@Override
			protected List<Station> dbOperation(Void... params) throws SQLException {
				return stationDao.filterStationsByAddress(address);
			}
		});
	}

	/**
	 * The method returns nothing and gives the task a null callback, so the caller gets no result
	 * or error back.
	 */
	public static void saveAmenity(Amenity amenity) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				amenityDao.createOrUpdate(amenity);
				return null;
			}
		});
	}

	/**
	 * Steps run in a fixed order, and location and closest must be non-null. First the GPS context
	 * is saved. Next the previously closest station loses its flag, unless it has the same id as
	 * the new one, which is flagged again just after. Last, the new closest station is written
	 * with its favorite flag read from the database. That way the update keeps the stored favorite
	 * state instead of whatever the passed object held.
	 */
	public static void updateClosestStation(final Location location, final Station closest, TaskCallback<Void> callback) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				currentContextDao.createOrUpdate(new CurrentContext(CurrentContext.GPS, location.getLatitude(), location.getLongitude()));
				Station oldClosest = stationDao.getClosestStation();
				if(oldClosest != null && oldClosest.getId()!= null && !oldClosest.getId().equals(closest.getId())) {
					oldClosest.setClosest(false);
					stationDao.createOrUpdate(oldClosest);
				}
				
				final Station favorite = stationDao.selectByIdAndFavorite(closest.getId());
				closest.setFavorite((favorite != null));
				closest.setClosest(true);
				stationDao.update(closest);
				return null;
			}
		});
	}

	/**
	 * Runs one favorite lookup per station on the calling thread. Any exception marks only that
	 * station as not favorite, and the loop continues.
	 */
	public static void markFavorites(List<Station> stations) {
		for (Station station : stations) {
			try 
			{
				Station favorite = stationDao.selectByIdAndFavorite(station.getId());
				station.setFavorite(favorite != null);
			}
			catch (Exception e) {
				station.setFavorite(false);
			}
		}
	}

	/**
	 * Same pattern as saveAmenity, applied to a fuel.
	 */
	public static void saveFuel(Fuel fuel) {
		AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				fuelDao.createOrUpdate(fuel);
				return null;
			}
		});
	}

}
