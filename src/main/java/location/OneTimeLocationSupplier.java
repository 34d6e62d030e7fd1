/*
 * Asks the shared client for a fix and stops it after the first location that passes the optional
 * filter, or when a timer fires first. requestSingleUpdate starts the client and schedules the
 * timeout. onLocationChanged cancels the pending timer on an accepted fix. The timer task, running
 * on a Timer thread, posts onTimeout to the main looper and stops the client.
 */
package location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.google.android.gms.maps.LocationSource;
import com.cynovia.common.util.ValueHolder;

import java.util.Timer;
import java.util.TimerTask;

import app.log.Logger;

public class OneTimeLocationSupplier extends AbstractLocationSupplier  {

	protected LocationFilter filter;
	protected boolean batterySaving;
	/**
	 * Defaults to 5000 ms; setTimeout ignores zero and negative values, so only a subclass can set
	 * it to 0 and skip the timer.
	 */
	protected long timeout = 5000;
	protected TimeoutListener timeoutListener;
	protected Timer timer;

	public OneTimeLocationSupplier() {
		super(null,null);
	}

	public OneTimeLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> sourceListener, ValueHolder<LocationListenerAdapter> locationListener) {
		super(sourceListener, locationListener);
	}

	/**
	 * Requests a single update of the location and, if a timeout is set, schedules it.
	 */
    public void requestSingleUpdate(final TimeoutListener listener) {
		log("requestSingleUpdate");
		// Uses zero distance filter and interval, and replaces whatever request another supplier
		// had on the shared client.
		LocationHelper.requestUpdates(0, 0, 0, batterySaving, this);
        if (timeout >= 0) {
            scheduleTimeout(listener);
        }
    }

    public void scheduleTimeout(final TimeoutListener listener) {
        if (timeout == 0) {
            return;
        }
        // Cancels any earlier timer, so repeated requests leave at most one pending timeout.
        if (timer != null) {
            timer.cancel();
        }
        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask()
        {
            @Override
            public void run() {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                                listener.onTimeout();
                        }
                    });
                }
                // Runs on the timer thread, not the main thread, and stops the client only if this
                // supplier still owns it.
                stop();
                current.cancel();
                // Clears the field only if no newer timer has replaced it in the meantime.
                if (timer == current) {
                    timer = null;
                }
            }
        }, timeout);
    }

	@Override
	public void onLocationChanged(AMapLocation location) {
		Logger.logInfo("LocationSupplierOneTime", "LocationSupplierOneTime.onLocationChanged");
		if (passesFilter(location)) {
			Timer pending = timer;
			if(pending != null){
                pending.cancel();
                timeoutListener = null;
            }
            super.onLocationChanged(location);
			// With timeoutListener null, as this class leaves it, every accepted fix ends in
			// stop(); a location rejected by the filter leaves the client and the timer running.
			if (timeoutListener == null || timer == null) {
				stop();
			}
		}
	}

	private boolean passesFilter(Location location) {
		// A null filter accepts everything; once a filter is set, a null location is rejected.
		return this.filter == null || (location != null && this.filter.accept(location));
	}

	public void setFilter(LocationFilter filter) {
		this.filter = filter;
	}

	public void setBatterySaving(boolean batterySaving) {
		this.batterySaving = batterySaving;
	}

    public void setTimeout(long millis) {
        if (millis > 0){
            this.timeout = millis;
        }

    }
	
	/**
	 * Simple callback for timeout handling
	 *
	 */
	public interface TimeoutListener
	{
		void onTimeout();
	}
}
