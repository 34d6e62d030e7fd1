/*
 * Declares what a map screen must do for stations: show a station's info or full details, list
 * stations with a result count, show progress, refresh, loading and no-connection states, take the
 * fuel filter state and move the camera.
 */
package com.telnono.motoristphoenix.ui.ralvetor.view;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.RalveTorPresenter;
import com.cynovia.common.model.ralvetor.Station;

import java.util.List;

public interface RalveTorView
{
    void showStationInfo(Station station);

    void showStationDetails(Station station, LatLng myLatLng, List<Station> stations, boolean isOpenByNotification, boolean hasProximity);

    void clearStations();

    void showResultCount(int station);

    void showStations(LatLng latLng, List<Station> stations);

    void showProgress();

    void setRefreshing(boolean refreshing);

    void setLoading(boolean refreshing);

    void showNoConnection();

    void setFuelFilters(RalveTorPresenter.HowManyFuelFilters hasTorbeRex);

    void selectStation(Station station);

    void moveCamera(LatLng latlong);
}
