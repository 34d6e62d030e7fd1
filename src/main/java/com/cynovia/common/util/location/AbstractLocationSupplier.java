/*
 * Base for location suppliers that receive AMap callbacks and convert each fix to Baidu
 * coordinates. In test environments it can overwrite the position with a cached mock. Each fix
 * then goes to up to two receivers held in ValueHolders: an app listener and a map listener, each
 * of which may be absent or empty. Subclasses decide when updates start, and stopUpdates releases
 * the static client kept by LocationProvider, which all suppliers share.
 */
package com.cynovia.common.util.location;

import location.LocationListenerAdapter;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.maps.LocationSource;
import com.telnono.motoristphoenix.ZalmevoAppBase;
import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.cynovia.common.Environment;
import com.cynovia.common.util.ValueHolder;
import app.log.Logger;

public abstract class AbstractLocationSupplier implements AMapLocationListener {

    protected ValueHolder<LocationListenerAdapter> listener;
    protected ValueHolder<LocationSource.OnLocationChangedListener> mapListener;

    public static void logMessage(String msg) {
        Logger.debug("LocationServices", msg);
    }

    public AbstractLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> mapLocationListener, ValueHolder<LocationListenerAdapter> listener) {
        this.listener = listener;
        this.mapListener = mapLocationListener;
    }

    /**
     * This callback will be executed with a location update
     * @param location the updated location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.debug(AbstractLocationSupplier.class.getSimpleName(), "onLocationChanged");
        // toBaiduLocation returns null for a null fix, so every later step has to cope with a null
        // location.
        Location baiduLocation = LocationProvider.toBaiduLocation(location);
        // Mocking applies only in the QA and UAT groups. A cached mock with id 2 keeps the real
        // position, while any other id replaces latitude and longitude and keeps the other fields
        // of the real fix.
        if(ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.QA) || ZalmevoAppBase.app.getGroup().equals(Environment.EnvironmentGroup.UAT)) {
            if (MockLocationCache.getInstance().getMockLocation() != null) {
                MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();
                if (2 != mockLocation.getId() && baiduLocation != null) {
                    baiduLocation.setLatitude(mockLocation.getLatitude());
                    baiduLocation.setLongitude(mockLocation.getLongitude());

                }
            }
        }
        // The app listener is notified even when the location is null, while the map listener
        // below is skipped in that case.
        if (listener != null && listener.hasValue()) {
            listener.getValue().onLocationChanged(baiduLocation);
        }
        if (mapListener != null && mapListener.hasValue() && baiduLocation != null) {
            mapListener.getValue().onLocationChanged(baiduLocation);
        }
    }

    public void stopUpdates() {
        logMessage("stopUpdates");
        // Passing this object as the listener lets LocationProvider stop and destroy the shared
        // client, which then has to be recreated on the next request.
        LocationProvider.removeUpdates(this);
    }
}
