/*
 * Lists the user's saved stations in a RecyclerView inside the map screen. The host activity, used
 * as ShellMapView, supplies whether location is enabled, and it receives a station pick or a back
 * press. With location off, the fragment shows a no-connection placeholder instead of requesting
 * data. Otherwise it starts an asynchronous load through a FavouritesCallback, which is handed
 * this fragment. The adapter and holder are exposed through getters.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.telnono.motoristphoenix.business.StationBusiness;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.holders.SavedStationsHolder;
import com.cynovia.common.ui.shellmap.adapter.FavoriteStationAdapter;
import com.cynovia.common.ui.shellmap.callbacks.FavouritesCallback;
import com.cynovia.common.ui.shellmap.view.ShellMapView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class FavouriteFragment extends BaseFragment implements View.OnClickListener,
        FavoriteStationAdapter.StationClickListener {

    // ============================================================================================
    // Components
    // ============================================================================================

    private Activity activity;

    private ShellMapView mapView;

    private SavedStationsHolder holder;

    private FavoriteStationAdapter adapter;

    // ============================================================================================
    // Lifecycle Callbacks
    // ============================================================================================

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement ShellMapView or attaching throws ClassCastException.
        this.mapView = (ShellMapView) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        holder = new SavedStationsHolder(rootView, this);
        holder.titleText.setText(T.ralveTorSaved.titleSaved);
        // The adapter reports taps back through onStationClick.
        adapter = new FavoriteStationAdapter(activity, this);
        holder.savedStationsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.savedStationsList.setAdapter(adapter);
        // Loading starts on every view creation, so returning to this screen fetches the list
        // again.
        loadFavourites();
        return rootView;
    }

    // ============================================================================================
    // Click Actions
    // ============================================================================================

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            goBack();
        }
    }

    @Override
    public void onStationClick(Station station) {
        GAEvent.RalveTorFavoritesRalveTorStationSelectedStation.send(station.getId());
        // Selecting a saved station hands it to the map to be shown as the current station.
        mapView.showCurrentStation(station);
    }

    public void loadFavourites() {
        // Location state is the gate: when it is off, no request is made and the placeholder
        // replaces the list.
        if (!mapView.isLocationEnabled()) {
            holder.emptyTitle.setText(T.ralveTorSaved.titleNoConnection);
            holder.emptyText.setText(T.ralveTorSaved.textNoConnectionSaved);
            holder.emptyImage.setImageResource(R.drawable.no_connection_icon);
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.savedStationsList.setVisibility(View.GONE);
        } else {
            // The result arrives later through the callback; nothing here changes visibility on
            // this path.
            StationBusiness.loadFavoriteStations(new FavouritesCallback(this));
        }
    }

    public void goBack() {
        mapView.showStationDetails();
    }

    /**
     * Null until onCreateView has run.
     */
    public FavoriteStationAdapter getAdapter() {
        return adapter;
    }

    /**
     * Null until onCreateView has run.
     */
    public SavedStationsHolder getHolder() {
        return holder;
    }
}
