/*
 * Reports whether location providers are turned on, asking the LocationManager obtained from the
 * application instance.
 */
package com.cynovia.common.util;

import android.content.Context;
import android.location.LocationManager;

import com.cynovia.common.PhoenixApplication;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

	private static final List<Object> items = new ArrayList<>();

	public static Boolean isGpsEnabled() {
		// Checks the GPS provider alone, so network-only location counts as off.
		return ((LocationManager)PhoenixApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Verify if location services are enabled.
	 * @return true if the GPS or network provider is enabled
	 */
	public static Boolean isLocationEnabled () {

		// Either provider is enough; because || short-circuits, the network provider is only asked
		// when GPS is off.
		LocationManager locationManager = (LocationManager)PhoenixApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
			locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

}
