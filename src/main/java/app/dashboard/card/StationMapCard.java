/*
 * Station locator map controller that hands its work to a BaseMapCard. initialize gets that card
 * from the fragment and attaches it. Every later call is forwarded only if that happened, and does
 * nothing otherwise.
 */
package app.dashboard.card;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.AppDeviceInfo;

import app.card.RalveTorCallback;
import app.card.RalveTorCardFragment;
import app.card.StationMapController;

public class StationMapCard extends StationMapController {

    private BaseMapCard mapCard;
    private MapView mapView;


    @Override
    public void loadMap(OnMapReadyCallback callback) {
    }
    @Override
    public void initialize(Activity activity, RalveTorCardFragment fragment, View root) {
        // Baidu is used when no Play Services are available
        boolean noPlayServices = !AppDeviceInfo.isPlayServicesAvailable() && !AppDeviceInfo.isPlayServicesUpdateRequired();
        // Analytics being enabled is a second way onto the Baidu path, alongside having no Play
        // Services.
        if (AppDeviceInfo.isAnalyticsEnabled() || noPlayServices) {
            // This cast requires the fragment to implement RalveTorView.
            RalveTorView card = (RalveTorView) fragment;
            mapCard = card.createLoader();
            mapCard.attach(activity, root);
            mapCard.setListener(card);
            // Only this path marks the map as ready.
            mapReady = true;
        }
    }

    @Override
    public void stop() {
        if (mapCard != null) {
            mapCard.stopLocating();
        }
    }

    @Override
    public void release() {
        if (mapCard != null) {
            mapCard.release();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
    @Override
    public void start(){
        // Does nothing without a prior successful initialize. The next startLocating then builds
        // a new locator.
        if (mapCard != null) {
            mapCard.clearLocator();
        }
    }


    @Override
    public void showStation(Station station) {
        if (mapCard != null) {
            mapCard.showStation(station);
        }
    }

    @Override
    public void setListener(RalveTorCallback cb) {
        if (mapCard != null) {
            // cb must also implement MapCardCallback, or this cast throws ClassCastException.
            mapCard.setListener((BaseMapCard.MapCardCallback) cb);
        }
    }

    @Override
    public void onDistanceUnitChanged() {
        if (mapCard != null) {
            // Requests a fresh fix, which passes through updateLocation to the listener again.
            mapCard.startLocating();
        }
    }

    public StationMapCard(Activity activity, RalveTorView fragment, View root) {
        super(activity, fragment, root);
    }

}
