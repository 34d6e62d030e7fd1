/*
 * Shows the host's stations as a list, or a no-connection message when the host reports no
 * location services. onAttach keeps the activity and host, and onCreateView fills the texts and
 * builds a StationListAdapter over host.getStations(). The public methods let callers swap the
 * list, refresh it or recheck the connection. Tapping a station sends an analytics event and asks
 * the host to select it.
 */
package app.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynovia.common.T;
import com.cynovia.common.model.global.ralvetor.Fuel;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.host.RalveTorHost;
import app.screen.SearchResultsViewHolder;
import app.session.AppSession;
import app.stationlist.StationListAdapter;

import java.util.List;

/**
 * Shows the search results list. The hosting activity must implement RalveTorHost.
 */
public class ResultsFragment extends BaseFragment implements View.OnClickListener,
        StationListAdapter.StationClickListener {

    private StationListAdapter adapter;

    private Activity activity;
    private RalveTorHost host;

    private SearchResultsViewHolder views;

    /**
     * True when no fuel in the local config is selected, including an empty fuel list; e.g. three
     * fuels with none selected give a count of zero and true.
     */
    private boolean noFuelSelected() {
        List<Fuel> fuels = AppSession.getLocalConfig().getFuels();
        int fuelSelectedCount = 0;

        for (int i = 0; i < fuels.size(); i++) {
            if (fuels.get(i).isSelected()) {
                ++fuelSelectedCount;
            }
        }

        return fuelSelectedCount == 0;
    }

    @Override
    public void onStationClicked(Station station) {
        GAEvent.RalveTorListViewRalveTorStationSelectedStation.send(station.getId());
        host.selectStation(station);
    }

    @Override
    public void onAttach(Activity activity) {
        // host and activity are stored before super.onAttach runs.
        this.activity = activity;
        // Throws ClassCastException if the activity is not a RalveTorHost.
        host = (RalveTorHost) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // Dynatrace click instrumentation
        com.dynatrace.android.callback.Callback.onClick_ENTER(view);
        try {
            int id = view.getId();
            if (id == R.id.backButton) {
                onBackClicked();
            } else if (id == R.id.result_bar) {
                onResultBarClicked();
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_results, container, false);
        views = new SearchResultsViewHolder(root, this);

        views.getTitle().setText(T.ralveTorList.titleList);
        views.getEmptyTitle().setText(T.ralveTorList.titleNoConnection);
        views.getEmptyText().setText(T.ralveTorList.textNoConnectionLoadResults);
        views.getEmptyImage().setImageResource(R.drawable.no_connection_icon);

        // noFuelSelected is evaluated once here, when the view is created.
        adapter = new StationListAdapter(host.getStations(), activity, noFuelSelected(), this);

        views.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        views.getRecyclerView().setAdapter(adapter);

        // Sets the initial visibility; callers can run updateConnectionState again later.
        updateConnectionState();

        return root;
    }

    /**
     * Shows exactly one of the list and the empty layout; needs views, so only after onCreateView.
     */
    public void updateConnectionState() {
        if (host.hasLocationServices()) {
            views.getRecyclerView().setVisibility(View.VISIBLE);
            views.getEmptyLayout().setVisibility(View.GONE);
        } else {
            views.getEmptyLayout().setVisibility(View.VISIBLE);
            views.getRecyclerView().setVisibility(View.GONE);
        }
    }

    public void onBackClicked() {
        host.hideRightMenu();
    }

    public void onResultBarClicked() {
    }

    /**
     * Redraws the current list in place, whereas showResults gives the adapter a new list. Both
     * need the adapter from onCreateView.
     */
    public void reloadResults() {
        adapter.notifyDataSetChanged();
    }

    public void showResults(List<Station> stationList) {
        adapter.setStations(stationList);
    }
}
