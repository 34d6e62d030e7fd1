/*
 * Declares what the station locator screen offers the code that drives it. That covers running and
 * location-service checks, the current station list, title and map setup, and visibility switches
 * for the search bar, bottom bar, details, filter buttons and right menu. It also covers station
 * selection, search results, loaded lists and refresh requests, plus help, keyboard and toast
 * actions. By extending NetworkMonitor.NetworkListener, it also receives network-state callbacks.
 */
package app.host;

import app.log.NetworkMonitor;
import com.cynovia.common.model.ralvetor.Station;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The station locator screen (ShellMapActivity), as its presenter, its search bar, its bottom bar
 * and its right-menu fragments drive it.
 */
public interface RalveTorHost extends NetworkMonitor.NetworkListener {

    boolean isRunning();

    boolean hasLocationServices();

    List<Station> getStations();

    void setTitle(String title);

    void initMapViews(String emptyResultSearchHint);

    void showSearchBar();

    void hideSearchBar();

    void setBottomBarVisible(boolean visible);

    void setDetailsVisible(boolean visible);

    void setFilterButtonsVisible(boolean visible);

    void hideFilterButtons();

    void onPanelVisibilityChanged(boolean visible);

    void showStationDetail(Station station);

    void onStationDetailSelected(Station station);

    void selectStation(Station station);

    void onStationSelected(Station station);

    void onStationSearchResult(Station station);

    void onStationNotFound();

    void onStationsLoaded(LatLng latLng, List<Station> stations, boolean centerOnFirst, Station nearestWithFuelItem, boolean showCompanyLogo);

    void updateStationList(List<Station> stations);

    void onMapSearchSubmit(LatLng latLng, String query);

    void onMapCenterRequested();

    void onRefreshStations();

    void onRefreshMap();

    void onLocationRefresh();

    void onFilterClicked();

    void hideRightMenu();

    void hideKeyboard();

    void showHelpDialog();

    void showToast(String toast);

    void showPermissionToast(String message);
}
