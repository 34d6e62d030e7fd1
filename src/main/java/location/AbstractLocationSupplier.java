/*
 * Base listener for the shared location client. Each successful fix is converted to Baidu
 * coordinates and, in test environments, may be replaced by a cached mock position. The result
 * then goes to whichever of the two optional listener holders has a value. Subclasses decide when
 * to start the client, and stop() releases it through LocationHelper.stopClient, which acts only
 * if this instance is the client's current listener.
 */
package location;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.maps.LocationSource;
import com.telnono.motoristphoenix.model.mockposition.MockLocation;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.cynovia.common.Environment;
import com.cynovia.common.util.ValueHolder;

import app.session.AppEnvironment;
import app.log.Logger;

/**
 * Every supplier drives the one shared client in LocationHelper, so starting any supplier
 * replaces the request of all others, and a supplier stops the client only while it serves its own.
 */
public abstract class AbstractLocationSupplier implements AMapLocationListener {

	/**
	 * Held through ValueHolder so the receiver can be set or cleared after the supplier is built;
	 * a null holder or an empty one simply skips delivery.
	 */
	protected ValueHolder<LocationListenerAdapter> locationListener;
	protected ValueHolder<LocationSource.OnLocationChangedListener> sourceListener;

	public AbstractLocationSupplier(ValueHolder<LocationSource.OnLocationChangedListener> sourceListener, ValueHolder<LocationListenerAdapter> locationListener) {
		this.locationListener = locationListener;
		this.sourceListener = sourceListener;
	}

	public void stop() {
		log("stopUpdates");
		LocationHelper.stopClient(this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
        Logger.logInfo("AbstractLocationSupplier", "onLocationChanged," + location.getErrorCode() + "," + location.getErrorInfo());
        // Only an error code of zero reaches the listeners; any other code is just logged, so
        // listeners hear nothing about failures.
        if (location.getErrorCode() == 0) { // Receive Location
            Location gpsLocation = LocationHelper.toBaiduLocation(location);
            if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA) ||
                    AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT) ||
                    AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
                // Only in the QA, UAT and PRE groups: a cached mock with any id other than 2
                // overwrites latitude and longitude and keeps the rest of the fix, while id 2
                // leaves the converted position as is.
                if (null != MockLocationCache.getInstance().getMockLocation()) {
                    MockLocation mockLocation = MockLocationCache.getInstance().getMockLocation();
                    if (2 != mockLocation.getId()) { // use mock location
                        gpsLocation.setLatitude(mockLocation.getLatitude());
                        gpsLocation.setLongitude(mockLocation.getLongitude());
                    }
                }
            }
            // Both listeners receive the same Location object, so a change made by the first is
            // seen by the second.
            if(this.locationListener != null && this.locationListener.hasValue()){
                this.locationListener.getValue().onLocationChanged(gpsLocation);
            }
            if(this.sourceListener != null && this.sourceListener.hasValue() && gpsLocation !=null){
                this.sourceListener.getValue().onLocationChanged(gpsLocation);
            }
        } else {
            Logger.logInfo("AbstractLocationSupplier", "onLocationChanged Error," + '\n' + (location.getErrorCode() + ", " + location.getErrorInfo()));
        }

	}

	public static void log(String log) {
		Logger.logInfo("LocationServices", log);
	}

}
