/*
 * Shows a no-stations-found screen with localized title, subtitle and button texts. When a closest
 * station was passed in, it also shows that station's name, address and distance. newInstance
 * stores the station in the argument bundle, and onCreate reads it back before onCreateView calls
 * bindViews. Clicks on the container with id cp_no_stations_retry_button_container go to the
 * RetryListener given through setRetryListener. Clicks on the button labelled with the
 * find-nearest-station text send an analytics event with the station id and open RalveTorActivity
 * on the closest station.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

/**
 * Fragment to be shown when no stations are found. It will show the
 * closest station to the current user, if there is one.
 */
public class NoStationsFoundFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Callback that tells the host the user asked to retry; it is not kept in the argument bundle,
     * so it has to be supplied with setRetryListener after the fragment is created.
     */
    public interface RetryListener {

        void onRetry();
    }

    private RetryListener retryListener;
    private Station closestStation;

    /**
     * Bind the views and set the values.
     */
    private void bindViews(View view) {
        ViewGroup nearestStationLayout = (ViewGroup) view.findViewById(R.id.cp_no_stations_retry_button_container);
        MGTextView closestStationDistanceTextView = (MGTextView) view.findViewById(R.id.cp_closest_station_distance);
        MGTextView closestStationName = (MGTextView) view.findViewById(R.id.cp_closest_station_name);
        MGTextView closestStationAddress = (MGTextView) view.findViewById(R.id.cp_closest_station_address);
        MGTextView retryButton = (MGTextView) view.findViewById(R.id.cp_no_stations_found_view_station);
        MGTextView subtitle = (MGTextView) view.findViewById(R.id.cp_no_stations_found_title);
        MGTextView title = (MGTextView) view.findViewById(R.id.cp_no_stations_found_subtitle);
        ViewGroup closestStationLayout = (ViewGroup) view.findViewById(R.id.cp_closest_station_info_container);

        retryButton.setText(T.paymentsSearchStationOverlay.buttonFindNearestStation);
        subtitle.setText(T.paymentsSearchStationOverlay.titleNoStationsFound);
        title.setText(T.paymentsSearchStationOverlay.subtitleNoStationsFound);

        // A null station, which newInstance accepts, hides the whole closest-station block rather
        // than showing empty name, address and distance fields.
        if (closestStation != null) {
            closestStationLayout.setVisibility(View.VISIBLE);
            closestStationName.setText(closestStation.getName());
            closestStationAddress.setText(closestStation.getAddress());
            // The distance goes through a bare %s pattern, so it appears as the value's string
            // form with no unit or rounding added here.
            closestStationDistanceTextView.setText(StringUtils.format("%s", closestStation.getDistance()));
        } else {
            closestStationLayout.setVisibility(View.GONE);
        }

        // Both click targets share this fragment as listener, and onClick tells them apart by view
        // id.
        nearestStationLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @param closestStation The closest station to the user.
     * @return a new instance of the fragment.
     */
    public static NoStationsFoundFragment newInstance(Station closestStation) {
        Bundle args = new Bundle();
        // The station travels in the argument bundle under the same key that onCreate reads back.
        args.putParcelable("closestStationArg", closestStation);
        NoStationsFoundFragment fragment = new NoStationsFoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_no_stations_retry_button_container:
                retryListener.onRetry();
                break;
            // This id belongs to the button labelled with the find-nearest-station text, so it
            // opens the closest station rather than retrying.
            case R.id.cp_no_stations_found_view_station:
                GAEvent.CpStationSearchStationNavigateToStation.send(closestStation.getId());
                RalveTorActivity.startWithStation(getActivity(), closestStation, null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the station is already loaded when bindViews
        // decides whether to show the closest-station block.
        closestStation = getArguments().getParcelable("closestStationArg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_no_stations_found, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Set the retry listener.
     */
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
