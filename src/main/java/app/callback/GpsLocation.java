/*
 * Answers the page's location request with the current longitude and latitude when LocationHelper
 * has a location. Otherwise it reports why: code 400 when fine-location permission is granted but
 * no location came back, or 401 when that permission is missing.
 */
package app.callback;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.GPSLocationResponse;
import com.cynovia.common.PhoenixApplication;

import ralsatra.GlobalH5ContainerFragment;
import location.LocationHelper;

public class GpsLocation extends H5Callback {
    @Override
    protected void execute(Activity context, final GlobalH5ContainerFragment h5Context, String body) {
        // A null location is the only case that leads to an error reply; the permission check
        // below only chooses its code.
        Location location = LocationHelper.getCurrentLocation();
        if (location != null) {
            sendSuccessResponse(h5Context, new GPSLocationResponse(location.getLongitude(), location.getLatitude()));
        } else {
            // Permission is checked against the application instance, not the passed activity;
            // with only coarse location granted this branch is not taken and the reply is 401.
            if(ContextCompat.checkSelfPermission(PhoenixApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                sendErrorMessage(h5Context, 400, "Fetch location failure");
            }
            else{
                sendErrorMessage(h5Context, 401, "No location permission");
            }
        }
    }

    public static String getGpsUrl() {
        return "sma://global/getGPSLocation";
    }

    @Override
    protected String getSuccessEvent() {
        return "onGPSLocationRetrieved";
    }

    @Override
    protected String getErrorEvent() {
        return "CpGPSLocationCallbackError";
    }
}
