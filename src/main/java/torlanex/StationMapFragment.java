package torlanex;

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
import com.telnono.motoristphoenix.ui.alvovio.findstation.BaseMapFragment;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.session.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment that shows the stations in a map in the list and map view.
 */
public class StationMapFragment extends BaseMapFragment implements View.OnClickListener {
    /**
     * the container view for the stations listing.
     */
    private LinearLayout stationsContainer;

    /**
     * the row height used on the stations listing, calculated based on the container heihgt and the number of stations.
     */
    private int rowHeight;

    /**
     * Held only in a field, never in the arguments Bundle, so it is null unless setListener is
     * called; onClick checks for that.
     */
    private CpFindStationsContainerActivity.StationListener listener;

    /**
     * Add a station view to the stations listing in the list view.
     *
     * @param station the station used to fill the view info.
     * @param index   the index of the station on the list (used for the station label).
     */
    private void addStationView(Station station, int index) {
        // Inflated with a null parent, so the row's XML layout params are not applied; explicit
        // params are set right after.
        RelativeLayout stationLineView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.cp_payments_station, null);

        // Every row gets the same height from onMapSized so the rows together fill the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        stationLineView.setLayoutParams(params);

        MGTextView stationLabelTextView = stationLineView.findViewById(R.id.station_id);
        stationLabelTextView.setText(getLabel(index));
        MGTextView stationNameView = stationLineView.findViewById(R.id.station_name);
        stationNameView.setText(station.getName());
        MGTextView streetNameView = stationLineView.findViewById(R.id.station_address);
        // Uses the street from getLoc() when it exists, otherwise the station's plain address.
        streetNameView.setText(station.getLoc() != null ? station.getLoc().getStreet() : station.getAddress());

        // The row index is stored as the tag and read back in onClick to find the station in
        // getStations().
        stationLineView.setTag(index);
        stationLineView.setOnClickListener(this);
        stationsContainer.addView(stationLineView);
    }

    /**
     * Return a new instance of this fragment.
     *
     * @param stations Station list to display on the map.
     * @param listener listener notified when a station is selected.
     * @return a new instance of this fragment.
     */
    public static StationMapFragment newInstance(List<Station> stations, CpFindStationsContainerActivity.StationListener listener) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList only takes an ArrayList.
        args.putParcelableArrayList("stationFoundListArg", new ArrayList<Station>(stations));

        StationMapFragment fragment = new StationMapFragment();
        fragment.setArguments(args);

        fragment.setListener(listener);

        return fragment;
    }

    @Override
    protected void onLocationUpdated() {
        Location location = getLastLocation();

        // The configured station radius is multiplied by 1000 and truncated to int for the circle
        // radius, e.g. 2.5 gives 2500. Fill and stroke use the same colour, so the 3-wide border
        // blends into the fill.
        CircleOptions max = new CircleOptions()
                .center(new LatLng(location.getLatitude(),
                        location.getLongitude()))
                .radius((int) (AppSession.getLocalConfig().getMobilePaymentsChina().getStationRadius() * 1000.0F))
                .fillColor(getResources().getColor(R.color.china_map_circle_fill))
                .stroke(new Stroke(3, getResources().getColor(R.color.china_map_circle_fill)));
        getMap().addOverlay(max);
    }

    /**
     * on map sized set the row height of the entire list taking into account the container size.
     */
    @Override
    protected void onMapSized() {
        // rowHeight must be set before showStations, because addStationView reads it. Integer
        // division drops the remainder, e.g. 900 / 4 = 225 and 1000 / 3 = 333. getMarkerCount()
        // must be non-zero here.
        rowHeight = stationsContainer.getHeight() / getMarkerCount();

        showStations(getStations());
    }

    /**
     * Show the stations in the station list view.
     *
     * @param stations Station list to display
     */
    protected void showStations(List<Station> stations) {
        //adding station to the stations list
        for (int i = 0; i < getMarkerCount(); i++) {
            // Bounded by getMarkerCount(), not stations.size(), so the list must hold at least
            // that many stations. i is both the label index and the tag.
            addStationView(stations.get(i), i);
        }
    }

    @Override
    public void onClick(View v) {
        // The analytics event is sent even when no listener is set. The tag is the boxed index set
        // in addStationView.
        GAEvent.CpStationSearchResultsStationsSelect.send(getStations().get((Integer) v.getTag()).getId());
        if (listener != null) {
            // Passes the whole list plus the selected index, not the station itself.
            listener.onStationSelected(getStations(), (Integer) v.getTag(), 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cp_multple_stations_map, container, false);

        stationsContainer = rootView.findViewById(R.id.stations_container);

        return rootView;
    }

    @Override
    protected double getZoomLimit() {
        // The same config value that sets the circle radius, used here before the ×1000 scaling.
        return AppSession.getLocalConfig().getMobilePaymentsChina().getStationRadius();
    }

    @Override
    protected float getZoomLevel() {
        // Needs a last location; the zoom depends on its latitude and on the map height.
        return calculateZoom(getLastLocation().getLatitude(), getMapHeight());
    }

    @Override
    protected boolean isMapReady() {
        return true;
    }

    public void setListener(CpFindStationsContainerActivity.StationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
