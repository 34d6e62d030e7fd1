/*
 * Supplier for a single location fix. requestSingleUpdate starts updates and arms a timeout timer.
 * The first fix that passes the optional acceptance criteria cancels the timer, is forwarded
 * through the base class, and then stops updates. If the timer fires first, the timeout listener
 * is posted to the main thread and updates stop. The location callback and the timer thread both
 * read and clear timeoutTimer.
 */
package com.cynovia.common.util.location;

import location.LocationListenerAdapter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.google.android.gms.maps.LocationSource;
import com.cynovia.common.util.ValueHolder;
import app.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class OneTimeLocationSupplier extends AbstractLocationSupplier {

    /** How long to wait for location before timeout event */
    protected long timeoutMillis = 5 * 1000;

    /** Timeout timer */
    protected Timer timeoutTimer;

    protected LocationTimeoutListener requestSupplier;

    /** Acceptance criteria for the obtained location */
    protected LocationAcceptanceCriteria acceptanceCriteria;

    /** Saves battery by not asking for high accuracy always */
    protected boolean batterySaving;

    public OneTimeLocationSupplier() {
        // With no holders, an accepted fix reaches no receiver and only stops the updates.
        super(null, null);
    }

    public OneTimeLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener) {
        super(mapLocationListener, listener);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.debug("LocationSupplierOneTime", "LocationSupplierOneTime.onLocationChanged");
        // A rejected fix is dropped without stopping updates, so fixes keep arriving until one is
        // accepted or the timeout fires.
        if(isAcceptable(location)) {
            // The timer thread can set the field to null, so a local copy is checked and
            // cancelled.
            Timer timer = timeoutTimer;
            if (timer != null) {
                timer.cancel();
                requestSupplier = null;
            }
            super.onLocationChanged(location);
            // After a timer is cancelled, requestSupplier is null; without a timer, timeoutTimer
            // is null. Either way, updates stop after the first accepted fix.
            if (requestSupplier == null || timeoutTimer == null) {
                stopUpdates();
            }
        }
    }

    public void setTimeout(long timeoutMillis) {
        if(timeoutMillis > 0){
            this.timeoutMillis = timeoutMillis;
        }
    }

    public void startTimeout(final LocationTimeoutListener locationTimeout) {
        if(this.timeoutMillis != 0) {
            // Any earlier timer is cancelled first, so only one timeout stays pending.
            Timer previousTimer = timeoutTimer;
            if (previousTimer != null) {
                previousTimer.cancel();
            }
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so the listener is posted to the
                    // main looper instead of being called here.
                    if (locationTimeout != null) {
                        // Get a handler that can be used to post to the main thread
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() { locationTimeout.onTimeout(); }
                        };
                        mainHandler.post(myRunnable);
                    }
                    // These run on the timer thread right after posting, so updates have usually
                    // ended before onTimeout runs.
                    OneTimeLocationSupplier.this.stopUpdates();
                    OneTimeLocationSupplier.this.timeoutTimer = null;
                }
            }, this.timeoutMillis);
        }
    }

    public void requestSingleUpdate(final LocationTimeoutListener locationTimeout) {
        logMessage("requestSingleUpdate");
        // requestUpdates registers nothing without fine location permission, but the timeout below
        // is still armed, so the timeout listener fires after timeoutMillis.
        LocationProvider.requestUpdates(0, 0, 0, batterySaving, this);
        if(timeoutMillis >= 0){
            startTimeout(locationTimeout);
        }
    }

    public void setBatterySaving(boolean isBatterSaving) {
        this.batterySaving = isBatterSaving;
    }

    public void setAcceptanceCriteria(LocationAcceptanceCriteria acceptanceCriteria) {
        this.acceptanceCriteria = acceptanceCriteria;
    }

    private boolean isAcceptable(Location loc) {
        // With no criteria, every location passes, even null; with criteria set, null is rejected
        // before accepts is called.
        return acceptanceCriteria == null || (loc != null && acceptanceCriteria.accepts(loc));
    }

    public interface LocationTimeoutListener{

        /**
         * This callback is called after a specific time without being able to get a position update
         */
        void onTimeout ();
    }
}
