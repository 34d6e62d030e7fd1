/*
 * Forwards location updates to a ShellMapActivity on its UI thread. While the station controller
 * has location enabled, a fix with a non-empty provider animates the map to that point and clears
 * the flag, so only the first such fix moves the map. A fix with an empty provider shows a
 * no-location-services toast instead. Every update is then handed to the activity's own
 * onLocationChanged.
 */
package app.map;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.T;
import com.cynovia.common.ui.shellmap.ShellMapActivity;

import location.LocationListenerAdapter;

public class MapLocationListener extends LocationListenerAdapter {

  private ShellMapActivity mapActivity;

  public MapLocationListener(ShellMapActivity mapActivity) {
    this.mapActivity = mapActivity;
  }

  @Override
  public void onLocationChanged(final Location location) {
    // The work below touches the map and its views, so it is posted to the activity's UI thread.
    mapActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mapActivity.getStationController().isLocationEnabled()) {
          if (!location.getProvider().equals("")) {
            mapActivity.getStationController().setUserLocationEnabled(true);
            mapActivity.moveToLocationAnimated(new LatLng(location.getLatitude(), location.getLongitude()));
            mapActivity.getStationController().setLocationEnabled(false);
          } else {
            Toast.makeText(mapActivity.getApplicationContext(),
                T.dashboardCards.alertCardRalveTorNoLocationServices,
                Toast.LENGTH_SHORT).show();
            // The no-internet text is shown only while station details are visible.
            if (mapActivity.getStationController().isDetailsVisible()) {
              mapActivity.getLayouts().getNoInternetText().setVisibility(View.VISIBLE);
            }
          }
        }
        mapActivity.onLocationChanged(location);
      }
    });
  }
}
