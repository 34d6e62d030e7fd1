/*
 * Holds the station locator state: loaded stations, selected and nearest station, and search and
 * display flags. It turns search results into calls on the RalveTorHost view. initialize sets up
 * the screen and reads the filter flags from local config. Results enter through searchNear or
 * searchNearStation, which both reach handleResults, where one station is picked, selected and
 * used to center the map. showSearchError is the failure path and leaves an empty list behind.
 */
package app.ralvetor.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;

import java.util.ArrayList;
import java.util.List;

import app.session.AppSession;
import app.ralbenia.RalveTorFlags;
import app.ralbenia.RalveTorMessages;
import app.host.RalveTorHost;

/**
 * Presenter for the station locator screen. It keeps the station list, the selection and the
 * flags, and drives RalveTorHost.
 */
public class RalveTorPresenter {

    private boolean cardHolderFilter;
    private boolean vehicleFilter;
    private RalveTorHost view;
    private List<Station> stations;
    private boolean pendingSearch;
    private Station selectedStation;
    private boolean mapMode;
    private boolean locationEnabled;
    private boolean savedStation;
    private boolean searching;
    private boolean detailsVisible;

    public boolean isPendingSearch() {
        return pendingSearch;
    }

    public void setPendingSearch(boolean pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public boolean isMapMode() {
        return mapMode;
    }

    private Station nearestStation;

    /**
     * Defaults to true. While it is set, handleResults tells the view to show the first station's
     * detail, or clears the detail for an empty list.
     */
    private boolean centerOnFirst = true;
    private boolean userLocationEnabled = true;

    public RalveTorPresenter(RalveTorHost view) {
        this.view = view;
    }

    public void startSearch() {
        // Marks a search in progress and hides the filter buttons and bottom bar. handleResults
        // shows the bottom bar again only for non-empty results.
        searching = true;
        view.onRefreshStations();
        view.setFilterButtonsVisible(false);
        view.setBottomBarVisible(false);
    }


    public void reset() {
        setMapMode(false);
        view.onLocationRefresh();
    }

    public void clearMarkers() {
        view.hideFilterButtons();
    }

    public void showMap() {
        view.showHelpDialog();
    }

    public void showProgress() {
        view.hideSearchBar();
    }

    public void hideProgress() {
        view.hideSearchBar();
    }

    public void showSearchError(LatLng defaultPosition) {
        // After an error the stored list is empty rather than null, and the view gets the default
        // position with no selection.
        stations = new ArrayList<>();
        view.onStationsLoaded(defaultPosition, new ArrayList<Station>(), false, null, false);
        view.updateStationList(new ArrayList<Station>());
        view.showToast(T.ralveTorSearch.errorStationSearch);
        searching = false;
    }

    public void initialize(RalveTorFlags flags) {
        view.setTitle(T.ralveTor.titleRalveTor);
        view.initMapViews(AppSession.getMarket().getCountryName());
        view.showSearchBar();

        // Messages are bound before the filter flags are read. Those flags come from local config,
        // not from the flags passed in.
        applyConfig(flags);

        cardHolderFilter = AppSession.getLocalConfig().getRalveTor().isCardHolderFilter();
        vehicleFilter = AppSession.getLocalConfig().getRalveTor().isVehicleFilter();
    }

    public void retryLoad() {
        view.onMapCenterRequested();
    }

    public void handleResults(Station station, LatLng defaultPosition, List<Station> stations, boolean selected, boolean isLocationCallback) {
        // Results that arrive after the host stops are dropped, so the stored list and the
        // selection keep their earlier values.
        if (!view.isRunning()) {
            return;
        }

        // A copy is stored, so later changes to the caller's list do not reach getStations. The
        // view receives the caller's list itself.
        this.stations = new ArrayList<>(stations);
        view.updateStationList(stations);

        if (this.stations.size() == 0) {
            // With no stations, the detail is cleared only when centerOnFirst is set. The map
            // centers on the default position and savedStation keeps its value.
            if (centerOnFirst) {
                view.onStationDetailSelected(null);
            }
            view.onStationsLoaded(defaultPosition, this.stations, selected, null, false);
            view.showToast(T.ralveTorSearch.noStationsFound);

        } else {

            // Pick the closest station (unless called back from a location update) or the one matching the requested name
            Station selectedStation = null;
            // && binds tighter than ||, so a station matches if it is flagged closest and this is
            // not a location callback, or if its name equals the requested name ignoring case. The
            // first match wins: for [A, B(closest)] with requested "a", A is chosen. A null
            // closest flag counts as false.
            for (Station station1 : this.stations) {
                if (!isLocationCallback && (station1.getClosest() != null && station1.getClosest())
                        || (station != null && station1.getName().equalsIgnoreCase(station.getName()))) {
                    selectedStation = station1;
                    break;
                }
            }
            // A saved-station lookup without a match warns the user but still falls through to
            // selecting the first station.
            if (savedStation && selectedStation == null) {
                view.showPermissionToast(T.ralveTorSaved.stationNotExist);
            }

            LatLng centralPoint;
            // Without a match the first station is selected and centered. The local
            // selectedStation stays null, and that null is what onStationsLoaded receives, while
            // the field already holds the first station.
            if (selectedStation == null) {
                selectStation(this.stations.get(0));
                centralPoint = new LatLng(this.stations.get(0).getLatitude(), this.stations.get(0).getLongitude());
            } else {
                selectStation(selectedStation);
                centralPoint = new LatLng(selectedStation.getLatitude(), selectedStation.getLongitude());
            }

            view.setBottomBarVisible(true);

            if (centerOnFirst) {
                view.onStationDetailSelected(stations.get(0));
            }
            // savedStation is cleared only on this non-empty path, so an empty result keeps it set
            // for the next call.
            savedStation = false;
            view.onStationsLoaded(centralPoint, this.stations, selected, selectedStation, isLocationCallback);
        }

    }

    public void searchNear(LatLng defaultPosition, List<Station> stations) {
        // A plain nearby search passes no requested station, so only the closest flag can produce
        // a match.
        searchNearStation(null, defaultPosition, stations, false);
    }

    public void searchNearStation(Station station, LatLng defaultPosition, List<Station> stations, boolean selected) {
        handleResults(station, defaultPosition, stations, selected, false);
    }

    public void selectStation(Station station) {
        // getSelectedStation and getCurrentStation both return this field.
        this.selectedStation = station;
        view.showStationDetail(station);
    }

    public void applyConfig(RalveTorFlags config) {
        RalveTorMessages.bindAll(config);
    }

    public void setLoading(boolean loading) {
        view.setDetailsVisible(loading);
    }

    public void refreshView() {
        view.hideRightMenu();
    }

    public void showListView() {
        view.onFilterClicked();
    }

    public Station getSelectedStation() {
        return selectedStation;
    }

    public Station getNearestStation() {
        return nearestStation;
    }

    public void setNearestStation(Station nearestStation) {
        this.nearestStation = nearestStation;
    }

    public Station getCurrentStation() {
        return selectedStation;
    }

    public void setMapMode(boolean mapMode) {
        this.mapMode = mapMode;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public boolean isCardHolderFilter() {
        return cardHolderFilter;
    }

    public boolean isVehicleFilter() {
        return vehicleFilter;
    }

    public void setSavedStation(boolean savedStation) {
        this.savedStation = savedStation;
    }

    public void setUserLocationEnabled(boolean userLocationEnabled) {
        this.userLocationEnabled = userLocationEnabled;
    }

    public boolean isUserLocationEnabled() {
        return userLocationEnabled;
    }

    public void setCenterOnFirst(boolean centerOnFirst) {
        this.centerOnFirst = centerOnFirst;
    }

    public List<Station> getStations() {
        return stations;
    }
}
