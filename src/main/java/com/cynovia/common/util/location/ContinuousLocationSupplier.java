/*
 * Streams location updates until it is stopped. If location is reported off, start sends a single
 * null location to the app listener. Otherwise it registers this object with LocationProvider in
 * high-accuracy mode, using the stored distance and interval. stop ends the updates through the
 * base class.
 */
package com.cynovia.common.util.location;

import location.LocationListenerAdapter;
import android.location.Location;

import com.google.android.gms.maps.LocationSource;
import com.cynovia.common.util.LocationUtils;
import com.cynovia.common.util.ValueHolder;

public class ContinuousLocationSupplier extends AbstractLocationSupplier {

    /** Minimum movement between each location update */
    protected float minDistance;

    /** Milliseconds between located location update */
    protected long interval;

    /** Fastest milliseconds between each location update */
    protected long fastestInterval;

    public ContinuousLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener, float minDistanceMeters) {
        // Both the interval and the fastest interval default to 10 * 1000 = 10000 ms.
        this(mapLocationListener, listener, minDistanceMeters, 10 * 1000, 10 * 1000);
    }

    public ContinuousLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener, float minDistanceMeters, long intervalMillis, long fastestIntervalMillis) {
        super(mapLocationListener, listener);
        this.minDistance = minDistanceMeters;
        this.interval = intervalMillis;
        this.fastestInterval = fastestIntervalMillis;
    }

    public void start() {
        logMessage("start");
        // When location is off, no updates are requested; the app listener gets null so it can
        // react, and the map listener gets nothing.
        if(!LocationUtils.isLocationEnabled()){
            if (listener != null && listener.hasValue()) {
                listener.getValue().onLocationChanged((Location) null);
            }
        }else {
            // requestUpdates registers nothing without fine location permission, so start can end
            // with no callbacks and no null report at all.
            LocationProvider.requestUpdates(minDistance, interval, fastestInterval, false, this);
        }
    }

    public void stop() {
        logMessage("stop");
        stopUpdates();
    }
}
