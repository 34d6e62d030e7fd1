/*
 * Shows a map with a shaded circle around the user's location and, beside it, a vertical list of
 * station rows that split the container height equally. The stations travel in the fragment
 * arguments under "stationFoundListArg", and the listener is set by newInstance. layoutStations
 * fixes the row height before it inflates any rows, and each row is tagged with its index. A tap
 * on a row sends an analytics event and gives the listener the full station list and the tapped
 * index.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation.map;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.telnono.motoristphoenix.ui.alvovio.findstation.BaseStationMapFragment;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.cynovia.common.AppState;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class MultiStationsMapFragment extends BaseStationMapFragment implements View.OnClickListener{
    private CpFindStationsContainerActivity.StationListener listener;
    private LinearLayout stationsContainer;
    private int itemHeight;

    /**
     * The listener is kept only in a field, not in the arguments Bundle. The stations are copied
     * into an ArrayList because putParcelableArrayList needs one.
     */
    public static MultiStationsMapFragment newInstance(List<Station> stations, CpFindStationsContainerActivity.StationListener listener) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("stationFoundListArg", new ArrayList<>(stations));
        MultiStationsMapFragment fragment = new MultiStationsMapFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cp_multple_stations_map, container, false);
        stationsContainer = (LinearLayout) v.findViewById(R.id.stations_container);
        return v;
    }

    public void setListener(CpFindStationsContainerActivity.StationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void drawStationRadiusOverlay() {
        // The circle radius is the configured station radius in kilometres times 1000, cut to
        // whole metres. For example, 2.5 km gives 2500. The fill and the 3-pixel stroke use the
        // same colour.
        Location userLocation = getUserLocation();
        CircleOptions mapCircleOptions = new CircleOptions()
                .center(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()))
                .radius((int) (AppState.getLocalConfig().getMobilePaymentsChina().getStationRadius()*1000.f))
                .fillColor(getResources().getColor(R.color.china_map_circle_fill))
                .stroke(new Stroke(3,getResources().getColor(R.color.china_map_circle_fill)));
        getMap().addOverlay(mapCircleOptions);
    }

    @Override
    protected boolean usesMapView() {
        return true;
    }

    @Override
    protected float getZoomLevel() {
        return calculateZoomLevel(getUserLocation().getLatitude(), getSearchRadius());
    }

    @Override
    protected void layoutStations() {
        // This needs a non-zero station count, because integer division by zero throws. It must
        // run before addStationViews, since every row takes its height from itemHeight. For
        // example, a 500 px container with 3 stations gives 166 px rows and leaves 2 px unused.
        itemHeight = stationsContainer.getHeight() / getStationCount(); // integer division, item height is floored
        addStationViews(getStations());
    }

    @Override
    protected double getStationRadiusKm() {
        return AppState.getLocalConfig().getMobilePaymentsChina().getStationRadius();
    }

    /**
     * The loop runs to getStationCount() rather than stations.size(), so the list must hold at
     * least that many entries.
     */
    protected void addStationViews(List<Station> stations) {
        // Only add as many stations as are shown
        for (int i = 0; i < getStationCount(); i++) {
            addStationItem(stations.get(i), i);
        }
    }

    private void addStationItem(Station station, int stationIndex) {
        // The row is inflated with no parent, so its layout params are set here explicitly, at
        // full width and at the computed row height.
        RelativeLayout stationItem = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.cp_payments_station, null);

        LinearLayout.LayoutParams stationItemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        stationItem.setLayoutParams(stationItemLayoutParams);

        MGTextView stationId = (MGTextView) stationItem.findViewById(R.id.station_id);
        stationId.setText(getStationLabel(stationIndex));

        MGTextView name = (MGTextView) stationItem.findViewById(R.id.station_name);
        name.setText(station.getName());

        MGTextView address = (MGTextView) stationItem.findViewById(R.id.station_address);
        // The street from the location object is used when there is one; otherwise the plain
        // address text is shown.
        address.setText(station.getLoc() != null ? station.getLoc().getStreet() : station.getAddress());

        // onClick reads this index back from the tag to find the tapped station.
        stationItem.setTag(stationIndex);
        stationItem.setOnClickListener(this);

        stationsContainer.addView(stationItem);
    }

    @Override
    public void onClick(View v) {
        //GA
        GAEvent.CpStationSearchResultsStationsSelect.send(getStations().get((int) v.getTag()).getId());
        if (listener != null) {
            // The whole list goes to the listener along with the tapped index, so it can resolve
            // the station itself.
            listener.onStationSelected(getStations(), (int) v.getTag(), 1);
        }
    }
}
