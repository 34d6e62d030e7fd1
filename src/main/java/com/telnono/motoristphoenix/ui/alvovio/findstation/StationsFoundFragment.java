package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import location.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment to be shown when the search of stations nearby found stations.
 */
public class StationsFoundFragment extends BaseFragment {

    /**
     * The handler that is going to be used to trigger
     * the results.
     */
    private Handler handler = new Handler();
    /**
     * The list of found station to display.
     */
    private ArrayList<Station> foundStations;
    /**
     * The current listener.
     */
    private CpFindStationsContainerActivity.StationListener containerListener;
    /**
     * The location used for the search, read from the arguments. It is the fallback when no
     * current location is available, and it may be null.
     */
    private Location location;

    /**
     * The delay runnable to take us to the selection of the right view.
     */
    private Runnable resultCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a listener the runnable does nothing, so no navigation or analytics happen.
            if (containerListener != null) {
                Location currentLocation = LocationHelper.getCurrentLocation();
                // The live location is preferred. The search location is used only when the live
                // one is null.
                if (currentLocation != null) {
                    // Exactly one station is selected directly at index 0. Any other count,
                    // including 0, goes to the list as "Multiple".
                    if (foundStations.size() == 1) {
                        GAEvent.CpStationSearchResult.send("One");
                        logSingleStationFound(currentLocation, foundStations.get(0));
                        containerListener.onStationSelected(foundStations, 0, 0);
                    } else {
                        // With a live location the multiple case sends analytics and calls
                        // logMultipleStationsFound.
                        GAEvent.CpStationSearchResult.send("Multiple");
                        GAEvent.CpStationSearchMultipleResults.send(foundStations.size());
                        logMultipleStationsFound(currentLocation, foundStations);
                        containerListener.onStationsUpdated(foundStations);
                    }
                } else {
                    // With neither a live nor a search location an error is shown. The cast
                    // requires the host activity to be CpFindStationsContainerActivity.
                    if (location == null) {
                        ((CpFindStationsContainerActivity) getActivity()).showError(CpFindStationsContainerPresenter.ErrorCause.NoStationsFound);
                    }else {
                        if (foundStations.size() == 1) {
                            GAEvent.CpStationSearchResult.send("One");
                            logSingleStationFound(location, foundStations.get(0));
                            containerListener.onStationSelected(foundStations, 0, 0);
                        } else {
                            GAEvent.CpStationSearchResult.send("Multiple");
                            GAEvent.CpStationSearchMultipleResults.send(foundStations.size());
                            logMultipleStationsFound(location, foundStations);
                            containerListener.onStationsUpdated(foundStations);
                        }
                    }
                }
            }
        }
    };

    /**
     * Bind the views to be shown.
     */
    private void bindViews(View parent) {
        MGTextView title = (MGTextView) parent.findViewById(R.id.stations_found_title);
        MGTextView subtitle = (MGTextView) parent.findViewById(R.id.stations_found_subtitle);

        if (foundStations.size() == 1) {
            title.setText(T.paymentsSearchStationOverlay.titleStationFound);
            subtitle.setText(StringUtils.format(T.paymentsSearchStationOverlay.subtitleStationFound, foundStations.get(0).getName()));
        } else {
            // Capped at 3. For example, 5 found stations show 3 in the title.
            int availableStations = (foundStations.size() <= 3 ? foundStations.size() : 3);
            title.setText(StringUtils.format(T.paymentsSearchStationOverlay.titleStationsFound, availableStations));
            subtitle.setText(T.paymentsSearchStationOverlay.subtitleStationsFound);
        }
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @param stations     The list of stations to be shown.
     * @param stationListener The listener of the activity calling this fragment.
     * @param location     The location used for the search.
     * @return a new instance of the fragment.
     */
    public static StationsFoundFragment newInstance(List<Station> stations, CpFindStationsContainerActivity.StationListener stationListener, Location location) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList needs one. The stations list
        // must be non-null.
        args.putParcelableArrayList("stationFoundListArg", new ArrayList<>(stations));
        // May be null. The result runnable handles a null search location.
        args.putParcelable("location", location);
        StationsFoundFragment fragment = new StationsFoundFragment();
        fragment.setArguments(args);
        fragment.setContainerListener(stationListener);
        return fragment;
    }

    /**
     * Log multiple stations found into the logs.
     *
     * @param location The current working location.
     * @param foundStations The stations found.
     */
    private void logMultipleStationsFound(Location location, List<Station> foundStations) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("lat", location.getLatitude());
        attributes.put("long", location.getLongitude());
        // The count is capped at 3, but the loop writes entries for every station, numbered from
        // 1. Five stations give numberOfStations 3 and keys _1 to _5.
        int availableStations = (foundStations.size() <= 3 ? foundStations.size() : 3);
        attributes.put("numberOfStations", availableStations);
        int count = 0;
        boolean allMobilePayments = true;
        for (Station station : foundStations) {
            count++;
            attributes.put("foundSiteId_" + count, station.getId());
            attributes.put("foundSiteLat_" + count, station.getLatitude());
            attributes.put("foundSiteLong_" + count, station.getLongitude());
            if (!station.isMobilePaymentsStation()){
                allMobilePayments = false;
            }
        }
        // Any station without mobile payments picks the second event name. An empty list counts as
        // all mobile payments.
        if (allMobilePayments) {
            CrashReporting.getInstance().recordLoyaltyEvent(attributes, true, "LocationMultipleStationsFoundAllMobilePayments");
        } else {
            CrashReporting.getInstance().recordLoyaltyEvent(attributes, true, "LocationMultipleStationsFound.SomeMobilePayments");
        }
    }

    /**
     * Log a single station found into the logs.
     *
     * @param location The current working location.
     * @param foundStation The station found.
     */
    private void logSingleStationFound(Location location, Station foundStation) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("lat", location.getLatitude());
        attributes.put("long", location.getLongitude());
        attributes.put("nearestStationId", foundStation.getId());
        CrashReporting.getInstance().recordLoyaltyEvent(attributes, true, "LocationStationFoundNoMobilePayments");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foundStations = getArguments().getParcelableArrayList("stationFoundListArg");
        location = getArguments().getParcelable("location");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_stations_found, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback stops the listener from being called while paused. onResume posts
        // it again, so each resume restarts the full one-second delay.
        handler.removeCallbacks(resultCheckRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleResultCheck();
    }

    /**
     * Presents the result after a delay of one second.
     */
    private void scheduleResultCheck() {
        // The found message stays on screen for 1000 ms before the runnable hands the result to
        // the listener.
        handler.postDelayed(resultCheckRunnable, 1000L);
    }

    /**
     * Set the stationListener.
     */
    public void setContainerListener(CpFindStationsContainerActivity.StationListener containerListener) {
        this.containerListener = containerListener;
    }
}
