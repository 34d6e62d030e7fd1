/*
 * Runs the station map screen with a fuel price strip, offer searches and filter dialogs, with
 * RalveTorPresenter doing the searching and loading. On creation it builds and initialises the
 * presenter, shows at most one of two first-run popups depending on feature flags, then reads the
 * intent extras for an offer query or a preset station. The presenter drives the screen back
 * through the RalveTorView callbacks, while map movement and station focus events from the base
 * map screen are sent back into presenter searches. Until showFuelFilters has swapped in a price
 * strip and registered it as the presenter's anchor view, setRefreshing does nothing and
 * showStationPreview has no adapter to fill.
 */
package com.telnono.motoristphoenix.ui.ralvetor;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.motoristphoenix.ui.ralvetor.adapters.DividerItemDecoration;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.RalveTorPresenter;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.TorbeRexHost;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;
import torberex.FuelPricesAdapter;
import com.telnono.motoristphoenix.ui.ralvetor.fragment.FirstTimeIconStationDialogFragment;
import app.dorberel.StationDetailsFragment;
import locatorui.StationFilterDialog;
import app.dorberel.StationFilterFragment;
import ralvetor.view.RalveTorView;
import app.map.MapManager;
import app.listener.DetailsStationFragment;
import app.listener.HostedFragment;
import fuel.filter.AutoScroller;
import fuel.filter.FuelCallback;
import app.session.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Station map screen that adds a fuel price roll, offer searches and filter dialogs. Most work is
 * delegated to RalveTorPresenter.
 */
public class RalveTorActivity extends ShellMapActivity implements RalveTorView, FuelCallback, MapManager.MapCallbacks, DetailsStationFragment.LayoutCallback, TorbeRexHost {

    /**
     * Only created for the many-fuel strip, so it stays null for the one-fuel strip and must be
     * null-checked before use.
     */
    private AutoScroller priceRollHelper;
    private RalveTorPresenter presenter;
    /**
     * Set together with recyclerView in showManyFuelPriceRoll; both stay null for the one-fuel
     * strip, which showStationPreview relies on by checking adapter before touching recyclerView.
     */
    private FuelPricesAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The offer id goes into the "offer_id_request" extra, which handleIntentExtras turns into the
     * presenter's search query so later map moves run offer searches. Started for result, so the
     * caller gets its onActivityResult with request code 1029.
     */
    public static void startWithOfferId(Activity activity, String offerId) {
        Intent intent = new Intent(activity.getBaseContext(), RalveTorActivity.class);
        intent.putExtra("offer_id_request", offerId);
        activity.startActivityForResult(intent, 1029);
    }

    /**
     * Also passes the station as a parcelable extra; handleIntentExtras makes it the selected
     * station with details visible, and onReady then shows only that station on the map.
     */
    public static void startWithStation(Activity activity, Station station, String offerId) {
        Intent intent = new Intent(activity.getBaseContext(), RalveTorActivity.class);
        intent.putExtra("offer_id_request", offerId);
        intent.putExtra("station", station);
        activity.startActivityForResult(intent, 1029);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The presenter must exist before handleIntentExtras runs below, because that method
        // returns without reading any extra while the presenter is null.
        presenter = new RalveTorPresenter(this);
        presenter.initialize();
        // The icon popup needs both flags; only when it is not shown is the fuel filter hint
        // considered, and that needs FuelPrices, so at most one of the two appears.
        if (AppSession.isFeatureEnabled(FeatureEnum.MobilePaymentsChina) && AppSession.isFeatureEnabled(FeatureEnum.RalveTorPopup)) {
            presenter.showIconPopup();
        } else if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
            presenter.showTorbeRexHint();
        }
        handleIntentExtras();
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // Null when the one-fuel strip was chosen or no strip was built yet.
        if (priceRollHelper != null) {
            priceRollHelper.stopAutoScroll();
        }
    }

    @Override
    public void onReady() {
        // Only a station preset through the intent extras reaches this branch: one marker is drawn
        // at its coordinates and the station controller selects it, so its details can open.
        if (presenter.getSelectedStation() != null) {
            Station station = presenter.getSelectedStation();
            setSearchActive(true);
            markerManager.showStations(new LatLng(station.getLatitude(), station.getLongitude()), Arrays.asList(station), false, null, false);
            getStationController().selectStation(station);
        }
    }

    @Override
    public DetailsStationFragment createStationDetailFragment() {
        DetailsStationFragment stationDetailFragment = new StationDetailsFragment();
        // Routes the detail fragment's layout callbacks back to this activity.
        stationDetailFragment.setCallback(this);
        return stationDetailFragment;
    }

    @Override
    public void showIconPopupDialog() {
        // Skips building the dialog transaction when the activity is already finishing.
        if (isFinishing()) {
            return;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        FirstTimeIconStationDialogFragment iconPopupDialog = FirstTimeIconStationDialogFragment.newInstance();
        iconPopupDialog.show(ft, "dialog");
    }

    @Override
    public void showFuelFilters(RalveTorPresenter.HowManyFuelFilters fuelFilters) {
        // NONE and TWO fall through to the same scrolling list as MANY; only ONE gets the
        // single-fuel strip.
        switch (fuelFilters) {
            case NONE:
            case TWO:
            case MANY:
                showManyFuelPriceRoll();
                break;
            case ONE:
                showOneFuelPriceRoll();
                break;
        }
    }

    private void showManyFuelPriceRoll() {
        // The placeholder view is replaced at the same child index so the new strip keeps the
        // placeholder's position among its siblings; the layout is inflated with attachToRoot
        // false so it can be inserted at that index.
        View anchor = findViewById(R.id.price_roll_container);
        ViewGroup parent = (ViewGroup) anchor.getParent();
        int index = parent.indexOfChild(anchor);
        parent.removeView(anchor);
        View manyFuels = getLayoutInflater().inflate(R.layout.layout_station_locator_price_roll_many_fuel_filter, parent, false);
        parent.addView(manyFuels, index);
        // The presenter keeps this view as the anchor that setRefreshing and showStationPreview
        // look up later.
        presenter.setAnchorView(manyFuels);
        // The adapter starts empty and the loader animates until showStationPreview supplies a
        // station's fuels.
        adapter = new FuelPricesAdapter(new ArrayList<>());
        recyclerView = (RecyclerView) manyFuels.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        ((PhoenixTextViewLoading)manyFuels.findViewById(R.id.fuel_prices_loader)).startLoadingAnimation();
        priceRollHelper = new AutoScroller(recyclerView, adapter);
    }

    @NonNull
    private String formatFuelPrice() {
        // Reads the first selected fuel, so the selection must not be empty. Missing currency or
        // volume unit become empty strings, and a formatted price equal to the text "null" gives
        // "-"; for example currency "¥", price "7.50" and unit "L" give "¥ 7.50/L".
        // getPriceFormatted must not return null, since equals is called on its result.
        Fuel fuel = presenter.getSelectedFuels().get(0);
        String currencyUnit = fuel.getCurrency() != null ? fuel.getCurrency() : "";
        String volumeUnitName = fuel.getVolumeUnit() != null ? fuel.getVolumeUnit() : "";
        return fuel.getPriceFormatted().equals("null") ? "-" : currencyUnit + " " + fuel.getPriceFormatted() + "/" + volumeUnitName;
    }

    private void showOneFuelPriceRoll() {
        // Same in-place swap as the many-fuel strip, but no adapter or auto-scroller is made, so
        // those fields stay null.
        View anchor = findViewById(R.id.price_roll_container);
        ViewGroup parent = (ViewGroup) anchor.getParent();
        int index = parent.indexOfChild(anchor);
        parent.removeView(anchor);
        View oneFuel = getLayoutInflater().inflate(R.layout.layout_station_locator_price_roll_one_fuel_filter, parent, false);
        parent.addView(oneFuel, index);
        presenter.setAnchorView(oneFuel);
    }

    @Override
    protected void onMoveToLocation(LatLng center, Boolean triggeredByUser) {
        // Three cases in order: a selected station with details open searches around it, dragging
        // the camera and opening the panel; an active offer query reruns the nearby offer search
        // at the new centre; otherwise a plain search runs at the centre with no station.
        if (presenter.getSelectedStation() != null && getStationController().isDetailsVisible()) {
            searchStations(presenter.getSelectedStation(), center, false, triggeredByUser, true);
        } else if (presenter.getSearchQuery() != null) {
            presenter.searchNearbyStations(center, this);
        } else {
            searchAtLocation(center, triggeredByUser);
        }
    }

    @Override
    protected void onStationFocused(Station station, LatLng latLng, boolean showDetail) {
        // With an offer query the focused station's position only seeds a new offer search;
        // otherwise the station search runs without dragging the camera.
        if (presenter.getSearchQuery() != null) {
            presenter.searchNearbyStations(latLng, this);
        } else {
            searchStations(station, latLng, showDetail, false, false);
        }
    }

    @Override
    public void showStationPreview(Station station) {
        View anchor = presenter.getAnchorView();
        // In the one-fuel strip the labels show the first selected fuel's name and formatted
        // price, and the station argument is not used. Otherwise the list gets the station's fuels
        // and is scrolled back to the first entry.
        if (anchor != null && presenter.getTorbeRexLevel() == RalveTorPresenter.HowManyFuelFilters.ONE) {
            MGTextView fuelPriceLabel = (MGTextView) anchor.findViewById(R.id.fuel_name);
            MGTextView fuelPriceText = (MGTextView) anchor.findViewById(R.id.fuel_price);
            TextView finalFuelPriceLabel = fuelPriceLabel;
            finalFuelPriceLabel.setText(presenter.getSelectedFuels().get(0).getName());
            TextView finalFuelPriceText = fuelPriceText;
            finalFuelPriceText.setText(formatFuelPrice());
        } else {
            if (adapter != null && station != null) {
                adapter.setFuels(station.getFuels());
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void initMapViews(String marketName) {
        super.initMapViews(marketName);
        // The price_roll view becomes the map overlay and its title shows the market name.
        mainLayouts.setOverlayView(findViewById(R.id.price_roll));
        mainLayouts.getPriceRollTitle().setText(marketName);
    }

    @Override
    public void handleIntentExtras() {
        // Returns without effect before the presenter exists; onCreateBase calls it only after
        // creating one.
        if (presenter != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getString("offer_id_request") != null) {
                presenter.setSearchQuery(extras.getString("offer_id_request"));
                // The subtitle is shown and the secondary button hidden only when the presenter
                // kept a non-null query.
                if (presenter.getSearchQuery() != null) {
                    mainLayouts.getSubTitle().setText(T.ralveTor.subtitleRalveTor);
                    mainLayouts.getSubTitle().setVisibility(View.VISIBLE);
                    mainLayouts.getSecondaryButton().setVisibility(View.GONE);
                }
            }

            //check for Shell Stations only
            if (extras != null && extras.getBoolean("ShellStationsOnly")) {
                extras.remove("ShellStationsOnly");
            }

            if (extras != null && extras.getParcelable("station") != null) {
                Station station = extras.getParcelable("station");
                // The selected station and visible details set here are what onReady and
                // onMoveToLocation check later.
                presenter.setSelectedStation(station);
                getStationController().setDetailsVisible(true);
            }
        }
    }

    @Override
    public void showFilterDialog() {
        if (isFinishing()) {
            return;
        }

        StationFilterDialog.DismissListener dismissListener = new StationFilterDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Closing the filter dialog checks the fuel filter hint again when fuel prices are
                // enabled; the dialog has marked it shown by then, so it stays closed.
                if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
                    presenter.showTorbeRexHint();
                }
            }
        };

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        StationFilterDialog filterDialog = StationFilterDialog.create();
        filterDialog.setDismissListener(dismissListener);
        filterDialog.show(ft, "dialog");
    }

    @Override
    public void onTorbeRexClosed(int selectedFuelCount) {
        // The fuels chosen in the fuel filter hint apply as a filter change.
        onItemSelected(selectedFuelCount);
    }

    @Override
    public void onItemSelected(int filterCount) {
        // Order matters: the count is published and the filter lists synced before onFilterOpened
        // restores filters through the presenter. The search that follows uses the current
        // station's position with no station, so results refresh without opening a detail.
        presenter.publishActiveFilterCount(filterCount);
        presenter.syncFilterLists();
        onFilterOpened();
        if (getStationController().getCurrentStation() != null) {
            searchStations(null, new LatLng(getStationController().getCurrentStation().getLatitude(),
                    getStationController().getCurrentStation().getLongitude()), false, true, false);
        }
    }

    @Override
    protected boolean isFilterOpen() {
        // The published count is reset to 0 and the current station's detail is shown again; the
        // returned value comes from presenter.hasFilterChanges.
        presenter.publishActiveFilterCount(0);
        if (getStationController().getCurrentStation() != null) {
            showStationDetail(getStationController().getCurrentStation());
        }
        return presenter.hasFilterChanges();
    }

    @Override
    protected void openStationDetail(Station station) {
        // Details are only loaded when the FuelPrices feature is enabled; otherwise nothing
        // happens.
        if (AppSession.isFeatureEnabled(FeatureEnum.FuelPrices)) {
            presenter.loadStationDetails(station, this);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        View anchor = presenter.getAnchorView();
        if (anchor != null) {
            // NONE, TWO and MANY share the many-fuel strip's loader view; ONE toggles the price
            // text and the centred loader icon as opposites, so one of the two is visible at a
            // time.
            switch (presenter.getTorbeRexLevel()) {
                case NONE:
                case TWO:
                case MANY:
                    PhoenixTextViewLoading loader = (PhoenixTextViewLoading) anchor.findViewById(R.id.fuel_prices_loader);
                    if (refreshing) {
                        loader.stopLoadingAnimation();
                        loader.setVisibility(View.GONE);
                    } else {
                        loader.startLoadingAnimation();
                        loader.setVisibility(View.VISIBLE);
                    }
                    break;
                case ONE:
                    anchor.findViewById(R.id.fuel_price).setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
                    anchor.findViewById(R.id.loader_icon_center_container).setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
                    break;
            }
        }
    }

    private void searchAtLocation(LatLng latLng, Boolean triggeredByUser) {
        // A plain location search: no station, no detail and no camera drag.
        searchStations(null, latLng, false, triggeredByUser, false);
    }

    private void searchStations(@Nullable Station station, LatLng latLng, boolean showDetail, boolean triggeredByUser,
                                boolean dragCameraAndOpenPanel) {
        // Every search goes through the presenter with this activity as the view that receives its
        // results.
        presenter.searchStations(station, latLng, showDetail, triggeredByUser, dragCameraAndOpenPanel, this);
    }

    @Override
    public HostedFragment createFilterFragment() {
        return new StationFilterFragment();
    }

    @Override
    public void showStationDetails(Station station) {
        stationDetailFragment.showStation(station);
    }

    @Override
    protected void onFilterOpened() {
        presenter.restoreFilters();
    }

    @Override
    public void onStationsUpdated(LatLng markerLatlng, List<Station> stations) {
        getStationController().searchNear(markerLatlng, stations);
    }

    @Override
    public void setResultCount(int activeFilterCount) {
        animateFilterIndicator(activeFilterCount, 300);
    }

    @Override
    public void showStationOnMap(Station station, LatLng latLng, List<Station> stations, boolean forceMove, boolean clearMap) {
        getStationController().handleResults(station, latLng, stations, forceMove, clearMap);
    }

    @Override
    public void moveCamera(LatLng latLng) {
        moveToLocation(latLng);
    }

    @Override
    public int getMapPanelHeight() {
        return presenter.getVehicleSearchType();
    }

    @Override
    public void clearMap() {
        // Clearing is done by showing an empty station list at the current map centre.
        markerManager.showStations(markerManager.getCenter(), new ArrayList<Station>(), false, null, false);
    }

    @Override
    public void setListVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden list takes no layout space.
        mainLayouts.getListContainer().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
