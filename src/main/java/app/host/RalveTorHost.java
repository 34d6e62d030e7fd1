package app.host;

import com.cynovia.common.model.ralvetor.Station;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The station locator screen, as its presenter and its fragments (results, favourites, station
 * details) drive it.
 */
public interface RalveTorHost {

    boolean isRunning();

    boolean hasLocationServices();

    List<Station> getStations();

    void initMap();

    void initList();

    void showMap();

    void showList();

    void setTitle(String title);

    void setLoading(boolean loading);

    void showProgress();

    void hideProgress();

    void refresh();

    void resetView();

    void retryLoad();

    void clearMarkers();

    void setMapControlsVisible(boolean visible);

    void setStationDetailsVisible(boolean visible);

    void setClosestStation(Station station);

    void updateStations(LatLng centralPoint, List<Station> stations, boolean selected, Station selectedStation, boolean isLocationCallback);

    void updateStationList(List<Station> stations);

    void showAlert(String message);

    void showEmptyMessage(String message);

    void onSearchStarted();

    void onSearchDismissed();

    void onStationSelected(Station station);

    void onStationSearchResult(Station station);

    void selectStation(Station station);

    void onRefreshMap();

    void onDetailsPanelToggled(boolean expanded);
}
