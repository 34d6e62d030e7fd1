/*
 * Dashboard card for RalveTor stations. It uses a RalveTorNearbyLoader to find the nearest station
 * and a StationMapCard as its map controller, and answers the loader's callbacks by showing the
 * loading indicator or the empty state. openRalveTor switches the home activity to the RalveTor
 * main screen.
 */
package app.dashboard.card;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;

import app.card.RalveTorCardFragment;
import app.card.StationMapController;

public class RalveTorView extends RalveTorCardFragment implements BaseMapCard.MapCardCallback {

    @Override
    public void showNoStation() {
        // The empty state hides the map and shows the overlay with the no-stations texts. The
        // distance field gets the no-internet alert text and loading is switched off.
        mapOverlay.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        noStationsTitle.setText(T.dashboardCards.textCardRalveTorNoStations);
        noStationsSubtitle.setText(T.dashboardCards.textCardCheckBack);
        distanceView.setText(T.generalAlerts.alertNoInternet);
        setLoadingVisible(false);
    }

    @Override
    public void trackClick() {
        // The map is loaded first, and only once it is ready is a snapshot requested, delivered to
        // snapshotCallback.
        mapController.loadMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.snapshot(snapshotCallback);
            }
        });
    }

    @Override
    public StationMapController createMapController(Activity activity, RalveTorCardFragment fragment, View cardView) {
        // The fragment is cast to RalveTorView, so this only works when the card fragment is this
        // type; any other type throws ClassCastException.
        return new StationMapCard(
                activity,
                (RalveTorView) fragment,
                cardView
        );
    }

    @Override
    protected void setupViews() {
        titleView.setText(T.dashboardCards.titleCardRalveTor);
    }

    @Override
    protected void openRalveTor() {
        homeActivity.openMainScreen(CvpEnum.RalveTor);
    }

    protected BaseMapCard createLoader() {
        return new RalveTorNearbyLoader();
    }

    @Override
    public void onStationsCleared() {
        // When the loader clears its stations, the loading indicator is shown; showNoStation turns
        // it off again.
        setLoadingVisible(true);
    }
}
