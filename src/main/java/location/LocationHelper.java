/*
 * Static gateway to positioning. One lazily created AMap client is shared by all suppliers, and
 * clientListener records whose request it serves, so start and stop calls from different suppliers
 * do not cut each other off. getCurrentLocation answers synchronously from cached fixes: it
 * prefers the AMap client's last fix, falls back to the system LocationManager, and returns BD09
 * through the Baidu converter or CoordinateTransform. Starting, stopping and reading fixes each
 * check the fine-location permission first.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApplication;

import java.util.Map;

import app.business.UserAgreementDialog;
import app.session.AppEnvironment;
import app.log.Logger;
import androidx.core.content.ContextCompat;

public class LocationHelper {

	/**
	 * Created on first use by getClient and set back to null by stopClient, so the next request
	 * builds a new client.
	 */
	private static AMapLocationClient client = null;
	/** The supplier whose request the shared client serves. */
	private static AMapLocationListener clientListener = null;

	private static void startClient(
			float distanceFilter,
			long interval,
			boolean batterySaving,
			AMapLocationListener listener) {
		// The client is shared. A new request replaces any earlier one: the running client is
		// stopped first, since a started client ignores a new request and keeps its old listeners.
		stopClient(clientListener);
		// Normally builds a fresh client here, since the stopClient call above nulls the field
		// when it acts.
		client = getClient();
		clientListener = listener;
		client.setLocationListener(listener);
		AMapLocationClientOption option = new AMapLocationClientOption();
		if (batterySaving) {
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		} else {
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		}
		option.setDeviceModeDistanceFilter(distanceFilter);
		option.setInterval(interval);
		client.setLocationOption(option);
		client.startLocation();
	}
	/**
	 * Converts a location to Baidu coordinates.
	 *
	 * @param location the location to convert
	 * @return a copy of the location with Baidu coordinates, or null if the location is null
	 */
	public static Location toBaiduLocation(Location location) {
		Location resultLocation = null;
		if (location != null) {
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			latLng = toBaiduCoordinate(latLng);
			// The copy constructor keeps time, accuracy and the other fields; only latitude and
			// longitude are replaced.
			resultLocation = new Location(location);
			resultLocation.setLatitude(latLng.latitude);
			resultLocation.setLongitude(latLng.longitude);
		}
		return resultLocation;
	}

	public static LatLng toBaiduCoordinate(LatLng source) {
		if (source != null) {
			final CoordinateConverter converter = new CoordinateConverter();
			// COMMON is the Baidu SDK's type for GCJ-02 input such as AMap fixes; convert() yields
			// BD09 latitude and longitude.
			converter.from(CoordinateConverter.CoordType.COMMON);
			converter.coord(new LatLng(source.latitude, source.longitude));
			return converter.convert();
		}
		return null;
	}

	private static Location lastKnownFromManager(LocationManager locationManager) {

		if (locationManager != null) {

			int hasLocationPermission = ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(),
					Manifest.permission.ACCESS_FINE_LOCATION);
			if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
				return null;
			}

			Location result = null;

			// Providers are tried in the order GPS, network, passive; the first non-null cached
			// fix wins, and its age is not checked.
			result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (result != null) {
				return result;
			}

			result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (result != null) {
				return result;
			}

			result = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	public static int getLocationMode() {
		// Stays 0 if the setting cannot be read, which isGpsEnabled then treats as neither
		// high-accuracy nor sensors-only.
		int mode = 0;

		try {
			mode = Settings.Secure.getInt(PhoenixApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException e) {
			Logger.logException("GPSSettingsCheck", "Exception checking location settings", e);
		}
		return mode;
	}
	/**
	 * Distance in meters between two locations.
	 */
	public static float distanceBetween(Location from, Location to) {
		// Both points are passed as LatLng straight from the Locations, with no coordinate
		// conversion.
		return distanceMeters(new LatLng(from.getLatitude(), from.getLongitude()), new LatLng(to.getLatitude(), to.getLongitude()));
	}

	/**
	 * Returns the last known location in Baidu coordinates, or null if none is available.
	 */
	public static Location getCurrentLocation() {
		// Without the locally stored user agreement, nothing is read, not even the cache.
		boolean isAgreed = UserAgreementDialog.isAgreedLocally(PhoenixApplication.getInstance().getApplicationContext());
		if(!isAgreed) {
			return null;
		}
		int hasLocationPermission = ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(),
				Manifest.permission.ACCESS_FINE_LOCATION);
		if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
			Location result = null;
			boolean highlyAccurate = true;

			// The shared client's cache is read even if the client was never started, because
			// getClient creates it on demand.
			result = getClient().getLastKnownLocation();
			if (result == null) {
				result = lastKnownFromManager((LocationManager) PhoenixApplication.getInstance().getSystemService(
						Context.LOCATION_SERVICE));
				// Marks the fix as coming from the system manager, so it takes the
				// CoordinateTransform path instead of the Baidu converter.
				highlyAccurate = false;
			}

			if (result == null) {
				return null;
			} else {
				if (highlyAccurate) {
					result = toBaiduLocation(result);
				} else {
					// Locations from the system manager are WGS84
					Map<String, Double> map = CoordinateTransform.wgs84ToBd09(result.getLatitude(), result.getLongitude());
					result.setLatitude(map.get("lat"));
					result.setLongitude(map.get("lon"));
				}
			}

			// Overwrites whatever accuracy the source reported with 150, on both paths.
			result.setAccuracy(150f);
			// Same mock rule as AbstractLocationSupplier.onLocationChanged, applied after
			// conversion so the mock coordinates are used as given.
			if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA) ||
					AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT) ||
					AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
				if (null == MockLocationCache.getInstance().getMockLocation()) {
					Logger.logDebug("WebService", "no cached mock location");
				} else {
					MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();
					if (2 == mockLocation.getId()) { // use real location
						Logger.logDebug("WebService", "used real location");
					} else { // use mock location
						result.setLatitude(mockLocation.getLatitude());
						result.setLongitude(mockLocation.getLongitude());
						Logger.logDebug("WebService", "used cached mock location");
					}
				}
			}

			return result;

		} else {
			Logger.logDebug("WebService", "null location");
			return null;
		}
	}

	private static AMapLocationClient getClient() {
		if (client == null) {
			client = new AMapLocationClient(PhoenixApplication.getInstance().getApplicationContext());
		}
		return client;
	}

	public static void requestUpdates(float distanceFilter,
			long interval,
			long minInterval,
			boolean batterySaving,
			AMapLocationListener listener) {
		int hasLocationPermission = ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(),
				Manifest.permission.ACCESS_FINE_LOCATION);
		// Without permission the request is dropped silently, and any earlier request keeps
		// running.
		if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
			startClient(distanceFilter, interval, batterySaving, listener);
		}
	}

	/**
	 * Without the permission, the client is neither stopped nor cleared. Only the supplier whose
	 * request the client serves stops it, so a late stop or timeout of an earlier supplier leaves a
	 * newer request running. Any exception here is swallowed.
	 */
	public static void stopClient(AMapLocationListener listener) {
        try{
    		int hasLocationPermission = ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(),
    				Manifest.permission.ACCESS_FINE_LOCATION);
    		// Example: supplier A starts, then supplier B starts, which stops A's client and sets
    		// clientListener to B. A's later stop(A) fails the identity check, so B keeps
    		// receiving fixes.
    		if (hasLocationPermission == PackageManager.PERMISSION_GRANTED && listener == clientListener) {
    			if(client != null)  {
    				client.stopLocation();
    				if(null != client) {
                    	client.setLocationListener(listener);
                    }
                    if(null != client) {
                    	client.onDestroy();
                    }
    			}
    			// clientListener keeps its value, so a repeated stop by the same supplier only
    			// nulls the already-null field again.
    			client = null;
    		}
        }catch(Exception e){}
	}

	public static float distanceMeters(LatLng from, LatLng to) {
		return (float) DistanceUtil.getDistance(from, to);
	}

	public static boolean isGpsEnabled() {
    	int mode = LocationHelper.getLocationMode();
    	// Battery-saving mode, location off, and an unreadable setting all return false.
    	return mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
    }

}
