/*
 * Shows the map's current station list as search results, with a no-connection placeholder when
 * location is off. The host activity, used as ShellMapView, supplies the station list and the
 * location state. It also receives the selected station and the back action. The adapter is told
 * whether the user has chosen no fuel filters. Callers can later swap in new stations with
 * updateStations, redraw with refresh, or re-check the placeholder with updateEmptyState, all
 * after the view exists.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.holders.SearchResultsHolder;
import com.cynovia.common.ui.shellmap.adapter.StationResultAdapter;
import com.cynovia.common.ui.shellmap.view.ShellMapView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class ResultsFragment extends BaseFragment implements View.OnClickListener,
        StationResultAdapter.StationClickListener {

    // ============================================================================================
    // Components
    // ============================================================================================

    private Activity activity;

    private ShellMapView mapView;

    private SearchResultsHolder holder;

    private StationResultAdapter adapter;

    // ============================================================================================
    // Lifecycle Callbacks
    // ============================================================================================

    @Override
    public void onAttach(Activity activity) {
        // The fields are set before super.onAttach, so they are already in place for anything the
        // base class runs during attach.
        this.activity = activity;
        // The host must implement ShellMapView or this cast throws ClassCastException.
        this.mapView = (ShellMapView) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_results, container, false);
        holder = new SearchResultsHolder(rootView, this);
        holder.titleText.setText(T.ralveTorList.titleList);
        // The placeholder text is filled once here; updateEmptyState only toggles visibility.
        holder.emptyTitle.setText(T.ralveTorList.titleNoConnection);
        holder.emptyText.setText(T.ralveTorList.textNoConnectionLoadResults);
        holder.emptyImage.setImageResource(R.drawable.no_connection_icon);
        // The adapter starts from the map's current list and is told whether no fuel filter is
        // selected.
        adapter = new StationResultAdapter(mapView.getStationList(), activity, hasNoFuelFilters(), this);
        holder.resultsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.resultsList.setAdapter(adapter);
        // Applied at creation so the first frame already matches the location state.
        updateEmptyState();
        return rootView;
    }

    /**
     * Counts the selected fuels in the local config. Example: three fuels with none selected gives
     * 0 and returns true. An empty fuel list also returns true.
     */
    private boolean hasNoFuelFilters() {
        int selectedFilters = 0;
        List<Fuel> fuels = AppState.getLocalConfig().getFuels();
        for (int idx = 0; idx < fuels.size(); idx++) {
            if (fuels.get(idx).isSelected())
                selectedFilters++;
        }
        return selectedFilters == 0;
    }

    // ============================================================================================
    // View Interactions
    // ============================================================================================

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            goBack();
        } else if (id == R.id.result_bar) {
            onResultBarClicked();
        }
    }

    @Override
    public void onStationClick(Station station) {
        GAEvent.RalveTorListViewRalveTorStationSelectedStation.send(station.getId());
        // A tapped result is passed to the map as its favourite station, after the selection is
        // logged.
        mapView.setFavouriteStation(station);
    }

    public void goBack() {
        mapView.showStationDetails();
    }

    public void onResultBarClicked() {

    }

    /**
     * Exactly one of the list and the placeholder is visible: the list when location is enabled,
     * the placeholder otherwise.
     */
    public void updateEmptyState() {
        if (mapView.isLocationEnabled()) {
            holder.resultsList.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);
        } else {
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.resultsList.setVisibility(View.GONE);
        }
    }

    /**
     * Requires onCreateView to have run, as the adapter is created there.
     */
    public void updateStations(List<Station> stations) {
        adapter.setStations(stations);
    }

    /**
     * Redraws the existing data without replacing it.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
