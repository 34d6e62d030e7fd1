package com.cynovia.common.util.location;

import com.cynovia.common.util.ValueHolder;
import com.google.android.gms.maps.LocationSource;

import location.LocationListenerAdapter;

/**
 * A one-time location request that reports to a Listener, if given one, when no location came within the timeout.
 */
public class LocationRequest extends OneTimeLocationSupplier {

    public interface Listener {
        void onLocationTimeout();

        /** Not sent by this request: it keeps no tick timer. */
        default void onTimerTick() {
        }
    }

    public LocationRequest(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener) {
        super(mapLocationListener, listener);
    }

    public void start(final Listener listener) {
        requestSingleUpdate(new LocationTimeoutListener() {
            @Override
            public void onTimeout() {
                if (listener != null) listener.onLocationTimeout();
            }
        });
    }
}
