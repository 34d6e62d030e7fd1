package com.cynovia.common.util.location;

import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telnono.motoristphoenix.ZalmevoAppBase;
import com.telnono.motoristphoenix.ZalmevoApplication;
import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.cynovia.common.Environment;
import com.cynovia.common.PhoenixApplication;
import app.log.Logger;

/**
 * Holds one shared AMap client for the whole app. Each new request replaces the previous listener
 * and options, and removeUpdates destroys the client.
 */
public class LocationProvider {
    private static AMapLocationClient client;


    public static int getLocationMode()
    {
        // Stays 0, Settings.Secure.LOCATION_MODE_OFF, when the setting cannot be read, so a lookup
        // failure reads as location disabled.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(PhoenixApplication.getInstance()
                    .getContentResolver(), Settings.Secure.LOCATION_MODE);
        }
        catch(Settings.SettingNotFoundException e) {
            Logger.errorWithThrowable( "GPSSettingsCheck", "Exception checking location settings", e );
        }

        return locationMode;
    }

    /**
     * @return true if the location mode is High Accuracy or Device Sensors only
     */
    public static boolean isLocationEnabled() {
        int locationMode = getLocationMode();

        // Battery-saving mode counts as disabled here.
        return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ||
                locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
    }

    private static AMapLocationClient getClient() {
        // Created lazily with the application context so it does not hold an activity; a new one
        // is built after removeUpdates nulls the field.
        if(client == null) {
            client = new AMapLocationClient(ZalmevoApplication.getInstance().getApplicationContext());
        }
        return client;
    }

    /**
     * Register for location updates when the fine location permission is granted.
     * @param minDistanceMeters If more than one location update is retrieved, minimum distance between locations
     * @param minTimeMillis Milliseconds between located location update
     * @param fastestMinTimeMillis Fastest milliseconds between each location update (not used)
     * @param powerSave true if lower accuracy will be sufficient (saves battery life)
     * @param listener Receiver of location updates
     */
    public static void requestUpdates(float minDistanceMeters, long minTimeMillis, long fastestMinTimeMillis,
                                      boolean powerSave, AMapLocationListener listener) {
        // Without the fine location permission the request is dropped silently and the listener
        // gets no callback at all.
        if(ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startUpdates(minDistanceMeters, minTimeMillis, powerSave, listener);
        }
    }

    private static void startUpdates(float minDistanceMeters, long minTimeMillis, boolean powerSave, AMapLocationListener listener){
        // Reusing the client means the new listener replaces any earlier one, so only one supplier
        // receives updates at a time.
        client = getClient();
        //设置定位回调监听
        client.setLocationListener(listener);

        // A fresh option object per call, so settings from an earlier request do not carry over.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        if(powerSave){
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }else{
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        mLocationOption.setDeviceModeDistanceFilter(minDistanceMeters);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(minTimeMillis);
        //设置定位参数
        client.setLocationOption(mLocationOption);
        //启动定位
        client.startLocation();

    }


    /**
     * Stops location updates and releases the location client
     * @param listener listener set on the client before it is destroyed
     */
    public static void removeUpdates(AMapLocationListener listener) {
        // Without the permission nothing is stopped or cleared, and the existing client stays in
        // place.
        if(ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(client!=null) {
                client.stopLocation();
                client.setLocationListener(listener);
                client.onDestroy();
            }
            // Nulling the field makes the next getClient build a new client.
            client = null;
        }
    }

    /**
     * @return last known location in Baidu coordinates, or null if there is none or the permission is missing
     */
    public static Location getLastLocation() {
        // Stays null without the permission. The returned Location is a converted copy, so the
        // mock override below does not touch the client's own object.
        Location location = null;
        if(ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = getClient().getLastKnownLocation();
            location = toBaiduLocation(location);
            // Same mock override as AbstractLocationSupplier: id 2 keeps the real position, and
            // any other cached mock replaces latitude and longitude.
            if(ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.QA) || ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
                if (MockLocationCache.getInstance().getMockLocation() == null) {
                    Logger.info("WebService", "no cached mock location");
                } else {
                    MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();
                    if (2 == mockLocation.getId()) {
                        Logger.info("WebService", "used real location");
                    } else if (location != null) {
                        location.setLatitude(mockLocation.getLatitude());
                        location.setLongitude(mockLocation.getLongitude());
                        Logger.info("WebService", "used cached mock location");
                    }
                }
            }
        } else {
            Logger.info("WebService", "null location");
        }
        return location;
    }

    /**
     * @param start the starting location
     * @param end the ending location
     * @return distance expressed in meters
     */
    public static float distanceBetween(Location start, Location end) {
        // Both locations must be non-null and in the same coordinate system; the distance uses the
        // coordinates as given, without conversion.
        LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng endLatLng = new LatLng(end.getLatitude(), end.getLongitude());
        return distanceBetween(startLatLng, endLatLng);
    }

    /**
     * @param start the starting location
     * @param end the ending location
     * @return distance expressed in meters
     */
    public static float distanceBetween(LatLng start, LatLng end) {
        // DistanceUtil returns metres as a double. Narrowing to float loses precision beyond about
        // seven significant digits.
        return (float) DistanceUtil.getDistance(start, end);
    }

    /**
     * Converts the location reference of WGS84 to BAIDU
     *
     * @param oldLocation
     * @return the Baidu Location
     */
    public static Location toBaiduLocation(Location oldLocation){
        if(oldLocation!=null) {
            LatLng oldLatLng = new LatLng(oldLocation.getLatitude(), oldLocation.getLongitude());
            LatLng wgsLatLng = toBaiduCoordinate(oldLatLng);
            // The copy constructor keeps provider, time, accuracy and extras. Only latitude and
            // longitude are replaced, and the caller's Location is left unchanged.
            Location baiduLocation = new Location(oldLocation);
            baiduLocation.setLatitude(wgsLatLng.latitude);
            baiduLocation.setLongitude(wgsLatLng.longitude);
            return baiduLocation;
        }
        return null;
    }

    /**
     * Converts the latlng reference of WGS84 to BAIDU
     *
     * @param location
     * @return the Baidu latlng
     */
    public static LatLng toBaiduCoordinate(LatLng location) {
        if (location != null) {
            CoordinateConverter mCoordinateConverter = new CoordinateConverter();
            // Input is read as CoordType.COMMON. The LatLng is copied first, so the caller's
            // object is not handed to the converter.
            mCoordinateConverter.from(CoordinateConverter.CoordType.COMMON);
            LatLng wgs = new LatLng(location.latitude, location.longitude);
            return mCoordinateConverter.coord(wgs).convert();
        }
        return null;
    }
}
