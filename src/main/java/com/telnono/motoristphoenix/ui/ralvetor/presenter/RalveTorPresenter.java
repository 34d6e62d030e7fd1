/*
 * Drives a map screen that searches for stations and shows them through RalveTorView. It keeps
 * working copies of the stored fuel and amenity filters and of two card and two vehicle entries
 * from AppSession, and turns them into a type string plus fuel and amenity lists for StationLoader
 * requests. Results come back through ServerCallback and go straight to the view to draw markers,
 * previews or details, or to move the camera on failure. getFilterType, getVehicleSearchType and
 * hasFilterChanges read the card and vehicle copies, so initialize or restoreFilters must run
 * before them.
 */
package com.telnono.motoristphoenix.ui.ralvetor.presenter;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.global.ralvetor.VehicleType;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.service.robbins.ralvetor.RobbinsFiltersParam;
import com.cynovia.mgcommon.ui.activity.MGActivity;

import app.session.AppSession;
import app.locator.StationLoader;
import app.business.StationFuelPrices;
import app.robbins.RobbinsFilterPutService;
import app.robbins.RobbinsCapture;
import callback.ServerCallback;
import callback.DatabaseCallback;
import error.ApiError;
import app.log.Logger;
import stationsearch.ClosestStationsAroundLocationParam;
import stationsearch.StationsRequestParam;
import ralvetor.view.RalveTorView;

import java.util.ArrayList;
import java.util.List;

public class RalveTorPresenter {

    /**
     * Receives every UI update this presenter makes; it is set once in the constructor.
     */
    private RalveTorView view;
    private Station selectedStation;
    /**
     * References to the stored fuels that are selected, not clones, rebuilt by syncFilterLists;
     * getSelectedFuels hands out this same list.
     */
    List<Fuel> selectedFuels = new ArrayList<>();
    private String searchQuery;
    /**
     * Bucket for how many fuels are selected, set by syncFilterLists through
     * HowManyFuelFilters.getFilter.
     */
    private RalveTorPresenter.HowManyFuelFilters torbeRexLevel;
    /**
     * Clones of the stored fuels in stored order, so index i here matches index i in the local
     * config, which hasFilterChanges relies on.
     */
    private List<Fuel> fuelFilters = new ArrayList<>();
    private List<Amenity> amenityFilters = new ArrayList<>();
    /**
     * The card and vehicle fields come from clone() of the global-config entries with ids 0 and 1;
     * hasFilterChanges compares them against those entries.
     */
    private CardHolder cardHolderOne;
    private CardHolder cardHolderTwo;
    private VehicleType vehicleOne;
    private VehicleType vehicleTwo;
    /**
     * Both flags are read from the local config in loadFilterState and pick the branch taken in
     * getFilterType and getVehicleSearchType.
     */
    private boolean cardHolderFilterEnabled;
    private boolean vehicleFilterEnabled;
    private View anchorView;
    /**
     * When true, searchStations ignores all filters and asks for the fixed type "0,2,3" with empty
     * fuel and amenity lists.
     */
    private boolean shellStationMode;

    public RalveTorPresenter(RalveTorView view) {
        this.view = view;
    }

    /**
     * Maps the two enable flags and the first card and vehicle selections to a type string; only
     * Boolean.TRUE counts as selected, so null falls to the other branch. For example, with the
     * card filter disabled, the vehicle filter enabled and vehicleOne TRUE, it returns "0,1,2".
     * The numbered log messages name the branch taken.
     */
    private String getFilterType() {
        if(!vehicleFilterEnabled && !cardHolderFilterEnabled) {
            Logger.logInfo("SLSearch","getFilterType 1");
            return "0,2,3";
        }

        if(!cardHolderFilterEnabled) {
            if(Boolean.TRUE.equals(vehicleOne.isSelected())) {
                Logger.logInfo("SLSearch","getFilterType 2");
                return "0,1,2";
            } else{
                Logger.logInfo("SLSearch","getFilterType 3");
                return "2,3";
            }
        }

        if(!vehicleFilterEnabled) {
            if(Boolean.TRUE.equals(cardHolderOne.isSelected())) {
                Logger.logInfo("SLSearch","getFilterType 4");
                return "0,2,3";
            }else {
                Logger.logInfo("SLSearch","getFilterType 5");
                return "0,1,2,3";
            }
        }

        // Both filters are enabled here; with cardHolderOne TRUE and vehicleOne not TRUE, the
        // result is "2,3".
        if(cardHolderOne != null && Boolean.TRUE.equals(cardHolderOne.isSelected())) { //card filter is ON ;  vehicle filter is ON
            if(vehicleOne != null && Boolean.TRUE.equals(vehicleOne.isSelected())){
                Logger.logInfo("SLSearch","getFilterType 6");
                return "0,2";
            }else {
                Logger.logInfo("SLSearch","getFilterType 7");
                return "2,3";
            }
        } else { //card filter ON ; vehicle filter ON
            if(vehicleOne != null && Boolean.TRUE.equals(vehicleOne.isSelected())){
                Logger.logInfo("SLSearch","getFilterType 8");
                return "0,1,2";
            }else {
                Logger.logInfo("SLSearch","getFilterType 9");
                return "2,3";
            }
        }
    }

    /**
     * Reloads the card and vehicle copies, fills missing selections, then reads which of the two
     * filters are switched on.
     */
    private void loadFilterState() {
        cardHolderOne = AppSession.getGlobalConfig().getCardById(0).clone();
        cardHolderTwo = AppSession.getGlobalConfig().getCardById(1).clone();
        vehicleOne = AppSession.getGlobalConfig().getVehicleById(0).clone();
        vehicleTwo = AppSession.getGlobalConfig().getVehicleById(1).clone();

        ensureDefaultSelections();

        cardHolderFilterEnabled = AppSession.getLocalConfig().getRalveTor().isCardHolderFilter();
        vehicleFilterEnabled = AppSession.getLocalConfig().getRalveTor().isVehicleFilter();
    }

    /**
     * Fills a null selection with a default: TRUE for each first entry and FALSE for each second.
     * Later isSelected().equals calls on the copies need these values to be non-null.
     */
    private void ensureDefaultSelections() {
        if(vehicleOne.isSelected()==null) vehicleOne.setSelected(Boolean.TRUE);
        if(vehicleTwo.isSelected()==null) vehicleTwo.setSelected(Boolean.FALSE);
        if(cardHolderOne.isSelected()==null) cardHolderOne.setSelected(Boolean.TRUE);
        if(cardHolderTwo.isSelected()==null) cardHolderTwo.setSelected(Boolean.FALSE);
    }


    /**
     * A non-zero activeCount goes to the view unchanged; only a zero is replaced by a count of
     * selected stored fuels and amenities. For example, with 0 passed, two fuels and one amenity
     * selected, the view shows 3.
     */
    public void publishActiveFilterCount(int activeCount) {
        final List<Fuel> storedFuels = AppSession.getLocalConfig().getFuels();
        final List<Amenity> storedAmenities = AppSession.getLocalConfig().getAmenities();

        int count = activeCount;

        if (count == 0) {
            for (int i = 0; i < storedFuels.size(); i++) {
                if (storedFuels.get(i).isSelected()) {
                    count++;
                }
            }

            for (int i = 0; i < storedAmenities.size(); i++) {
                if (storedAmenities.get(i).isSelected()) {
                    count++;
                }
            }
        }

        view.setResultCount(count);
    }

    /**
     * Returns true at the first working fuel or amenity whose selection differs from the stored
     * one at the same index. The stored lists must be at least as long as the working lists. Card
     * and vehicle copies are checked last.
     */
    public boolean hasFilterChanges() {

        // +------------------------------------------------------------------------------+
        // | HAS FUEL FILTERS BEEN MODIFIED?                                              |
        // +------------------------------------------------------------------------------+
        for (int i = 0; i< fuelFilters.size(); i++) {
            if (!fuelFilters.get(i).isSelected()
                    .equals(AppSession.getLocalConfig().getFuels().get(i).isSelected())) {
                return true;
            }
        }

        // +------------------------------------------------------------------------------+
        // | HAS AMENITY FILTERS BEEN MODIFIED?                                           |
        // +------------------------------------------------------------------------------+
        for (int i = 0; i < amenityFilters.size(); i++) {
            if (!amenityFilters.get(i).isSelected()
                    .equals(AppSession.getLocalConfig().getAmenities().get(i).isSelected())) {
                return true;
            }
        }

        // ensureDefaultSelections only changes the copies, so a global entry that is still null
        // fails equals. For example, copy TRUE against a stored null reports a change.
        if (cardHolderOne.isSelected().equals(AppSession.getGlobalConfig().getCardById(0).isSelected())
                        && cardHolderTwo.isSelected().equals(AppSession.getGlobalConfig().getCardById(1).isSelected())
                        && vehicleOne.isSelected().equals(AppSession.getGlobalConfig().getVehicleById(0).isSelected())
                        && vehicleTwo.isSelected().equals(AppSession.getGlobalConfig().getVehicleById(1).isSelected()))
        {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps the same Amenity objects in their input order; an empty input gives an empty list.
     */
    public List<Amenity> filterSelectedAmenities(List<Amenity> list) {
        List<Amenity> filterAmenity = new ArrayList<>();

        for (Amenity a: list) {
            if (a.isSelected()) {
                filterAmenity.add(a);
            }
        }
        return filterAmenity;
    }

    /**
     * Same selection filter for fuels, keeping object references and order.
     */
    public List<Fuel> filterSelectedFuels(List<Fuel> list) {
        List<Fuel> filteredFuels = new ArrayList<>();

        for (Fuel f: list) {
            if (f.isSelected()) {
                filteredFuels.add(f);
            }
        }
        return filteredFuels;
    }

    /**
     * Returns 1 when the vehicle filter is off or vehicleOne is TRUE, and 2 otherwise, including a
     * null selection.
     */
    public int getVehicleSearchType() {

        if (!vehicleFilterEnabled)
            return 1;

        if (Boolean.TRUE.equals(vehicleOne.isSelected())) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Order matters: the card and vehicle state must be loaded before the lists are synced and the
     * count is published, since publishing with 0 recounts from the stored config.
     */
    public void initialize() {

        // Enable or disable fuel prices
        boolean areFuelPricesEnabled = AppSession.isFeatureEnabled(FeatureEnum.FuelPrices);
        setFuelPricesEnabled(areFuelPricesEnabled);

        loadFilterState();
        syncFilterLists();

        // Show the number of active filters
        publishActiveFilterCount(0);
    }

    /**
     * Rebuilds all working filter state from stored config and sends the selected fuel ids,
     * amenity ids and type string to the filter service.
     */
    public void restoreFilters() {

        Logger.logInfo("SLSearch", "restoreFilters");

        // +------------------------------------------------------------------------------+
        // | FUEL FILTER                                                                  |
        // +------------------------------+-----------------------------------------------+
        StringBuilder fuelIds = new StringBuilder();
        fuelFilters.clear();
        for (Fuel fuel : AppSession.getLocalConfig().getFuels()) {
            if (fuel.isSelected()) {
                fuelIds.append(fuel.getId()).append(", ");
            }
            fuelFilters.add(fuel.clone());
        }
        // syncFilterLists clears and refills fuelFilters again, refreshes selectedFuels and
        // updates the fuel icon level on the view.
        syncFilterLists();

        // Drops the trailing ", ": ids 3 and 7 give "3, 7, ", which becomes "3, 7"; with nothing
        // selected the string stays empty.
        String torbeRexString = fuelIds.toString();
        if (!fuelIds.toString().isEmpty()) {
            torbeRexString = torbeRexString.substring(0, torbeRexString.length() - 2);
        }

        // +------------------------------------------------------------------------------+
        // | AMENITY FILTER                                                               |
        // +------------------------------+-----------------------------------------------+
        amenityFilters.clear();
        StringBuilder amenIds = new StringBuilder();
        for (Amenity amenity : AppSession.getLocalConfig().getAmenities()) {
            amenityFilters.add(amenity.clone());
            if (amenity.isSelected()) {
                amenIds.append(amenity.getId()).append(", ");
            }
        }

        String amenFilterString = amenIds.toString();
        if (!amenIds.toString().isEmpty()) {
            amenFilterString = amenFilterString.substring(0, amenFilterString.length() - 2);
        }

        // Reloading here throws away any toggles made on the previous card and vehicle copies.
        cardHolderOne = AppSession.getGlobalConfig().getCardById(0).clone();
        cardHolderTwo = AppSession.getGlobalConfig().getCardById(1).clone();
        vehicleOne = AppSession.getGlobalConfig().getVehicleById(0).clone();
        vehicleTwo = AppSession.getGlobalConfig().getVehicleById(1).clone();

        ensureDefaultSelections();

        // Send filter data to service
        String type = getFilterType();

        RobbinsFiltersParam filters = new RobbinsFiltersParam(torbeRexString, amenFilterString, type);
        // The anonymous user id is attached only when both the user and its id are present.
        if (AppSession.getRobbinsUser() != null && AppSession.getRobbinsUser().getId() != null) {
            filters.setAnonUserId(AppSession.getRobbinsUser().getId());
        }

        new RobbinsCapture<>(new RobbinsFilterPutService(), filters, RobbinsFiltersParam.class).send();
    }

    /**
     * Buckets a selected-fuel count by ordinal: 0 to 2 map to NONE, ONE and TWO, and 3 maps to
     * MANY. Any other value, including negative ones, also returns MANY, so 5 gives MANY.
     */
    public enum HowManyFuelFilters {
        NONE, ONE, TWO, MANY;

        public static HowManyFuelFilters getFilter(int i) {
            for (HowManyFuelFilters f: HowManyFuelFilters.values()) {
                if (f.ordinal() == i)
                    return f;
            }
            return MANY;
        }
    }

    /**
     * Requests up to the configured search limit of stations within 30f of latLng. The callback
     * uses the selectedStation parameter, not the field, to choose between focusing that station
     * and refreshing all markers. The map is cleared before the request is sent.
     */
    public void searchStations(final Station selectedStation, final LatLng latLng, final boolean withZoom, final boolean moveCamera, final boolean isDraggedMarker, final MGActivity mgActivity) {

        final ClosestStationsAroundLocationParam param = new ClosestStationsAroundLocationParam(latLng.latitude, latLng.longitude, 30f, AppSession.getLocalConfig().getRalveTor().getSearchLimit());

        Logger.logInfo("SLSearch", "searchStations "+latLng);
        Logger.logInfo("SLSearch", "- shellStationMode "+shellStationMode);

        // In normal mode, only the selected fuels and amenities from the working lists are sent,
        // along with the computed type.
        if (!shellStationMode) {
            Logger.logInfo("SLSearch", "- setType "+getFilterType());
            Logger.logInfo("SLSearch", "- setFuelList "+filterSelectedFuels(fuelFilters));
            Logger.logInfo("SLSearch", "- setAmenityList "+filterSelectedAmenities(amenityFilters));

            param.setType(getFilterType());
            param.setFuels(filterSelectedFuels(fuelFilters));
            param.setAmenities(filterSelectedAmenities(amenityFilters));
        } else {
            // Request only Shell type stations
            param.setType("0,2,3");
            param.setFuels(new ArrayList<Fuel>());
            param.setAmenities(new ArrayList<Amenity>());
        }

        view.clearMap();

        StationLoader.searchStations(param, new ServerCallback<List<Station>>(mgActivity) {

            @Override
            public void onServerSuccess(List<Station> list) {
                // An empty result still reaches the view, as an empty list.
                Logger.logError("Casey", "onServerSuccess retrieveClosestStations "+list.size());
                if (selectedStation != null) {
                    view.showStationOnMap(selectedStation, latLng, list, withZoom, isDraggedMarker);
                } else {
                    // Show selected stations in map
                    view.onStationsUpdated(latLng, list);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                Logger.logError("Casey", "onFailure retrieveClosestStations");
                // On failure, the camera still moves to the searched point, so the map does not
                // stay where it was.
                view.moveCamera(latLng);
            }
        }, moveCamera);
    }

    /**
     * A text search near latLng that uses searchQuery, which may be null if never set, and the
     * configured radius. Unlike searchStations, it clears the map in onStart.
     */
    public void searchNearbyStations(final LatLng latLng, final MGActivity mgActivity) {

        final StationsRequestParam param = new StationsRequestParam(latLng.latitude, latLng.longitude, searchQuery, AppSession.getLocalConfig().getRalveTor().getSearchRadius());

        StationLoader.searchStationsByCoords(param, new ServerCallback<List<Station>>(mgActivity) {

            @Override
            public void onStart() {
                super.onStart();
                 view.clearMap();
            }

            @Override
            public void onServerSuccess(List<Station> list) {
                // Show selected stations in map
                view.onStationsUpdated(latLng, list);
            }

            @Override
            public void onFailure(ApiError apiError) {
                view.moveCamera(latLng);
            }
        });
    }

    /**
     * Replaces selectedFuels and fuelFilters from stored fuels in one pass, then recomputes the
     * fuel level and the amenity clones. Selected fuels are added by reference, while fuelFilters
     * gets clones.
     */
    public void syncFilterLists() {
        final List<Fuel> storedFuels = AppSession.getLocalConfig().getFuels();

        selectedFuels.clear();
        fuelFilters.clear();

        int selectedFuelCount = 0;

        for (int i = 0; i < storedFuels.size(); i++) {
            if (storedFuels.get(i).isSelected()) {
                selectedFuels.add(storedFuels.get(i));
                selectedFuelCount++;
            }

            fuelFilters.add(storedFuels.get(i).clone());
        }

        // For example, two selected fuels give TWO, and four give MANY.
        torbeRexLevel = HowManyFuelFilters.getFilter(selectedFuelCount);

        // Show correct number of fuel filter icons
        view.showFuelFilters(HowManyFuelFilters.getFilter(selectedFuelCount));
        List<Amenity> storedAmenities = AppSession.getLocalConfig().getAmenities();
        amenityFilters.clear();

        for (Amenity amenity : storedAmenities) {
            amenityFilters.add(amenity.clone());
        }
    }

    public void notifyStationSelected(Station station) {
        view.showStationPreview(station);
    }

    /**
     * Opens the filter dialog only if the stored flag says this hint was not yet shown in the
     * current country.
     */
    public void showTorbeRexHint() {
        OneTimeMessageBusiness.isShownInCurrentCountry(OneTimeMessageBusiness.MessageId.TorbeRexSelector, new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean isShown) {
                if (!isShown) {
                    view.showFilterDialog();
                }
            }
        });
    }

    /**
     * When the icon popup was not yet shown, this shows it. Otherwise, with fuel prices
     * enabled, it moves on to the fuel filter hint, which opens the filter dialog only if that hint was
     * not yet shown.
     */
    public void showIconPopup() {
        // The lookup is keyed by the market's ISO code.
        OneTimeMessageBusiness.isShownForCountry(OneTimeMessageBusiness.MessageId.IconPopupStation, AppSession.getMarket().getIsoCode(), new DatabaseCallback<Boolean>() {

            @Override
            public void onDatabaseSuccess(Boolean isShown) {
                if (!isShown) {
                    view.showIconPopupDialog();
                } else if(AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
                    showTorbeRexHint();
                }
            }
        });
    }
    public HowManyFuelFilters getTorbeRexLevel() {
        return torbeRexLevel;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public View getAnchorView() {
        return anchorView;
    }

    /**
     * Returns the live list, which the next syncFilterLists clears and refills.
     */
    public List<Fuel> getSelectedFuels() {
        return selectedFuels;
    }

    public Station getSelectedStation() {
        return selectedStation;
    }

    /**
     * Enabling fuel prices here only toggles list visibility on the view.
     */
    public void setFuelPricesEnabled(boolean enabled) {
        view.setListVisible(enabled);
    }

    /**
     * On success, shows the fetched station's details but previews givenStation, then turns on the
     * list and the refreshing indicator. On failure, falls back to givenStation without prices.
     */
    public void loadStationDetails(final Station givenStation, MGActivity mgActivity) {

        StationFuelPrices.loadFuelPrices(givenStation, new ServerCallback<Station>(mgActivity) {

            @Override
            public void onServerSuccess(Station station) {
                view.showStationDetails(station);

                setFuelPricesEnabled(true);

                notifyStationSelected(givenStation);

                setLoadingVisible(true);
            }

            @Override
            public void onFailure(ApiError error) {
                // Edits givenStation's own Fuel objects: it clears price, currency and unit, drops
                // null entries, and stores the result back on the station before showing it.
                List<Fuel> fuels = new ArrayList<>();
                for(Fuel f: givenStation.getFuels()) {
                    if(f != null) {
                        f.setPrice(null);
                        f.setCurrency("");
                        f.setVolumeUnit("");
                        fuels.add(f);
                    }
                }
                givenStation.setFuels(fuels);
                view.showStationDetails(givenStation);
                notifyStationSelected(givenStation);
                setLoadingVisible(true);
            }
        });
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void setSelectedStation(Station station) {
        this.selectedStation = station;
    }

    /**
     * Forwards straight to the view's refreshing indicator.
     */
    public void setLoadingVisible(boolean value) {
        view.setRefreshing(value);
    }
}
