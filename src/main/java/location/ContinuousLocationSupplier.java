/*
 * Keeps the shared client reporting positions at a fixed interval and distance filter. When device
 * location is off, it sends one empty fix to the location listener instead of starting. stop2 logs
 * and then defers to the inherited stop.
 */
package location;

import android.location.Location;

import com.google.android.gms.maps.LocationSource;
import com.cynovia.common.util.LocationUtils;
import com.cynovia.common.util.ValueHolder;

/**
 * The continuous supplier is meant to be a continuous updater for locations.
 */
public class ContinuousLocationSupplier extends AbstractLocationSupplier
{
    protected float distanceFilter;
    protected long interval;
    protected long minInterval;

    public ContinuousLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> sourceListener, ValueHolder<LocationListenerAdapter> locationListener, float minDistanceChangeForServiceUpdates) {
        // Defaults both time values to 10000 ms.
        this(sourceListener, locationListener,minDistanceChangeForServiceUpdates, 10000, 10000);
    }

    public ContinuousLocationSupplier(
            ValueHolder<LocationSource.OnLocationChangedListener> sourceListener, ValueHolder<LocationListenerAdapter> locationListener,
            float minDistanceChangeForServiceUpdates,
            long minTimeInterval,
            long maxTimeInterval) {
        super(sourceListener, locationListener);
        this.distanceFilter = minDistanceChangeForServiceUpdates;
        // interval takes the first time argument and minInterval the second; only interval reaches
        // the client option, through LocationHelper.startClient.
        this.interval = minTimeInterval;
        this.minInterval = maxTimeInterval;

    }

    public void start() {
        log("start");
        // In this branch no request is made and the source listener is not called.
        if (!LocationUtils.isLocationEnabled()) {
            if (this.locationListener != null && this.locationListener.hasValue()) {
                this.locationListener.getValue().onLocationChanged(new Location(""));
            }
        }else {
            // batterySaving is false here, so the client runs in high-accuracy mode; nothing is
            // requested when fine-location permission is missing.
            LocationHelper.requestUpdates(distanceFilter, interval, minInterval, false, this);
        }
    }

	public void stop2() {
		log("stop");
        super.stop();
	}

}
