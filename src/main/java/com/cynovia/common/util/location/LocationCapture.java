/*
 * Starts one location request through the inherited requestSingleUpdate and tells the screen's
 * Callback when that request times out. Both holders are passed to the supertype unchanged.
 */
package com.cynovia.common.util.location;

import com.google.android.gms.maps.LocationSource;
import com.cynovia.common.util.ValueHolder;

import location.LocationListenerAdapter;

/**
 * One location fix for a screen; the screen hears when none arrived before the timeout.
 */
public class LocationCapture extends OneTimeLocationSupplier {

    public interface Callback {
        void onLocationCaptureFailed();
    }

    public LocationCapture(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener) {
        super(mapLocationListener, listener);
    }

    public void start(final Callback callback) {
        requestSingleUpdate(new LocationTimeoutListener() {
            @Override
            public void onTimeout() {
                // callback is called without a null check, so start needs a non-null callback.
                callback.onLocationCaptureFailed();
            }
        });
    }
}
