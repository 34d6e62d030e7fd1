package location;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A intermediary class that simplifies the implementation of {@link LocationListener} and {@link com.google.android.gms.location.LocationListener}.
 * This class will provide an implementation to the disabling ,enabling and status changes.
 */
public abstract class LocationListenerAdapter implements LocationListener, com.google.android.gms.location.LocationListener
{
    /**
     * Do nothing
     */
    @Override public final void onProviderDisabled(String provider)
    {
    }

    /**
     * Do nothing
     */
    @Override public final void onProviderEnabled(String provider)
    {
    }

    /**
     * Do nothing
     */
    @Override public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
}
