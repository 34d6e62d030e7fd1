package com.telnono.motoristphoenix.ui.home.cards;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.cards.MapPresenter;
import com.cynovia.common.ui.home.cards.RalveTorCard;

/**
 * Station locator card whose presenter is a RalveTorPresenter; it also receives the station
 * callbacks from the controller built in startLocationUpdates.
 */
public class ZalmevoRalveTorCard extends RalveTorCard implements MapCardController.RalveTorListener {

    @Override
    protected void setupViews() {
        titleView.setText(T.dashboardCards.titleCardRalveTor);
    }

    @Override
    protected void onImageClicked() {
        homeActivity.openMainScreen(CvpEnum.RalveTor);
    }


    @Override
    public MapPresenter createPresenter(Activity activity, RalveTorCard fragment, View v) {
        // The cast requires the fragment passed in to be this card class; any other
        // RalveTorCard subclass throws ClassCastException here.
        return new RalveTorPresenter(activity, (ZalmevoRalveTorCard) fragment, v);
    }

    @Override
    public void onSubtitleClicked() {
        // The map is only reached through the presenter, so snapshotCallback is handed over once
        // the map is ready.
        presenter.requestMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.a(snapshotCallback);
            }
        });
    }

    @Override
    public void onRouteLoaded() {
        setLoadingVisible(false);
    }

    protected MapCardController startLocationUpdates() {
        return new NearbyStationsLoader();
    }

    @Override
    public void showNoStations() {
        // The map container is removed from layout (GONE), not just hidden, and the transparent
        // image takes its place.
        transparentImage.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        noStationsTitle.setText(T.dashboardCards.textCardRalveTorNoStations);
        noStationsSubtitle.setText(T.dashboardCards.textCardCheckBack);
        textView.setText(T.generalAlerts.alertNoInternet);
        setLoadingVisible(false);
    }

}
