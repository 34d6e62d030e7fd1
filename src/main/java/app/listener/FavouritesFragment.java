/*
 * Lists the user's saved stations in a recycler view, with a back button that closes the host's
 * right menu. onAttach keeps the activity and host, and onCreateView builds the list.
 * refreshContent then either shows a no-connection message or asks StationRepository to load the
 * favourites through a FavoritesCallback made from this fragment. Tapping a station sends an
 * analytics event and hands the station to the host as a search result.
 */
package app.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.business.StationRepository;
import app.host.RalveTorHost;
import app.map.FavoritesCallback;
import app.screen.SavedStationsViewHolder;
import app.stationlist.StationFavoritesAdapter;

/**
 * Lists the saved stations. The hosting activity must implement RalveTorHost.
 */
public class FavouritesFragment extends BaseFragment implements View.OnClickListener,
        StationFavoritesAdapter.OnStationClickListener {
    private StationFavoritesAdapter adapter;
    private Activity activity;
    private RalveTorHost host;
    private SavedStationsViewHolder views;

    @Override
    public void onStationClick(Station selectedStation) {
        // Passes the station to the host the same way a search result is passed.
        GAEvent.RalveTorFavoritesRalveTorStationSelectedStation.send(selectedStation.getId());
        host.onStationSearchResult(selectedStation);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        // Throws ClassCastException if the activity is not a RalveTorHost.
        host = (RalveTorHost) activity;
    }

    @Override
    public void onClick(View view) {
        // Dynatrace click instrumentation
        com.dynatrace.android.callback.Callback.onClick_ENTER(view);
        try {
            if (view.getId() == R.id.backButton) {
                onBackClicked();
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favourite, container, false);
        views = new SavedStationsViewHolder(root, this);

        views.getTitle().setText(T.ralveTorSaved.titleSaved);

        // Uses the activity kept in onAttach, so onAttach must run before onCreateView.
        adapter = new StationFavoritesAdapter(activity, this);

        views.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        views.getRecyclerView().setAdapter(adapter);

        refreshContent();

        return root;
    }

    /**
     * Needs views and host, so call it only after onCreateView. Without location services the
     * empty layout replaces the list and nothing is loaded; otherwise this method changes no views
     * itself.
     */
    public void refreshContent() {
        if (!host.hasLocationServices()) {
            views.getEmptyTitle().setText(T.ralveTorSaved.titleNoConnection);
            views.getEmptyText().setText(T.ralveTorSaved.textNoConnectionSaved);
            views.getEmptyImage().setImageResource(R.drawable.no_connection_icon);
            views.getEmptyLayout().setVisibility(View.VISIBLE);
            views.getRecyclerView().setVisibility(View.GONE);
        } else {
            StationRepository.loadFavorites(new FavoritesCallback(this));
        }
    }

    /**
     * Both accessors return null before onCreateView.
     */
    public StationFavoritesAdapter getAdapter() {
        return adapter;
    }

    public SavedStationsViewHolder getViews() {
        return views;
    }

    public void onBackClicked() {
        host.hideRightMenu();
    }

}
