package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.CpNozzleNumberAndFuelPriceActivity;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import callback.DatabaseCallback;
import app.session.AppEnvironment;
import app.session.AppSession;
import auth.loyalty.LoyaltyHelper;
import location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to be shown when the app shows the details of a selected station.
 */
public class StationSelectedFragment extends BaseMapFragment implements View.OnClickListener {

    /**
     * The target station.
     */
    private Station station;
    /**
     * The delegate for handling single action.
     */
    private FillupClickDelegate fillupClickDelegate;
    /**
     * Container activity listener.
     */
    private CpFindStationsContainerActivity.StationListener containerListener;
    /**
     * The index of the selected station.
     */
    private int selectedIndex;
    /**
     * The navigation origin.
     */
    private int navigationOrigin;

    /**
     * Adds a marker to the map for this station.
     */
    private void addStationPin(Station st, int pinRes) {
        // Places one pin at the station's latitude and longitude through the base map's addMarker.
        addMarker(new LatLng(st.getLatitude(), st.getLongitude()), pinRes);
    }

    /**
     * Bind the selected station views. It includes the name and the possibility of redo the selection.
     */
    private void bindStationView(View view, final Station selectedStation) {
        MGTextView stationAddress = (MGTextView) view.findViewById(R.id.station_selected_address);
        MGTextView purchaseFuel = (MGTextView) view.findViewById(R.id.station_selected_purchase_text);
        ViewGroup purchaseFuelLayout = (ViewGroup) view.findViewById(R.id.station_selected_purchase_layout);
        TextView stationLetter = (TextView) view.findViewById(R.id.station_selected_letter);
        TextView changeStation = (TextView) view.findViewById(R.id.station_selected_change);

        purchaseFuel.setText(T.stationDetail.purchaseFuel);
        stationAddress.setText(selectedStation.getName());
        purchaseFuelLayout.setOnClickListener(this);

        // The letter and the change button are shown only when navigationOrigin is 1; otherwise
        // both are GONE.
        bindLetterLabel(stationLetter);
        bindChangeButton(changeStation);
    }

    /**
     * Bind the letter label if exists.
     */
    private void bindLetterLabel(TextView stationLabel) {
        if (isFromNavigation()) {
            stationLabel.setVisibility(View.VISIBLE);
            // The letter comes from the index of this station in the list given to newInstance.
            stationLabel.setText(getLabel(selectedIndex));
        } else {
            stationLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Bind the change button if this was coming from a station list.
     */
    private void bindChangeButton(TextView changeButton) {
        if (isFromNavigation()) {
            changeButton.setVisibility(View.VISIBLE);
            changeButton.setText(T.stationDetail.change);
            changeButton.setOnClickListener(this);
        } else {
            changeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isMapReady() {
        return true;
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @param stationList     The list of stations to be shown.
     * @param index           The currently selected station index to be added in the view.
     * @param navigationOrigin The origin on which the station list was obtained
     * @param stationListener The listener of the activity calling this fragment.
     * @return a new instance of the fragment.
     */
    public static StationSelectedFragment newInstance(ArrayList<Station> stationList, int index, int navigationOrigin, CpFindStationsContainerActivity.StationListener stationListener) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate and readNavigationOrigin. The whole list
        // is passed so the other stations can still be pinned.
        args.putParcelableArrayList("stationFoundListArg", stationList);
        args.putInt("selectedStationArg", index);
        args.putInt("navigationOriginArg", navigationOrigin);
        StationSelectedFragment fragment = new StationSelectedFragment();
        // The listener is set on the instance, not stored in the bundle. A fragment recreated from
        // its arguments has it null, which the change click checks for.
        fragment.setContainerListener(stationListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLocationUpdated() {
        //Nothing to do here
    }

    @Override
    protected int getMarkerIcon(int markerIndex) {
        // The selected station keeps the base icon. Every other index gets an inactive A or B pin,
        // and every index from 2 up shares the C pin. The match relies on Station.equals.
        Station station = getStations().get(markerIndex);
        if (station.equals(this.station)) {
            return super.getMarkerIcon(markerIndex);
        }

        switch (markerIndex) {
            case 0:
                return R.drawable.pinpoint_a_inactive;
            case 1:
                return R.drawable.pinpoint_b_inactive;
            default:
                return R.drawable.pinpoint_c_inactive;
        }
    }

    @Override
    protected void addStationMarkers(List<Station> stationList) {
        // From a list all stations are pinned. Otherwise only the selected station is pinned, with
        // the Shell pin.
        if (isFromNavigation()) {
            super.addStationMarkers(stationList);
        } else {
            addStationPin(station, R.drawable.china_pinpoint_shell);
        }
    }

    @Override
    protected double getZoomLimit() {
        if (isFromNavigation()) {
            // From a list the limit is the configured station radius, not the user's distance to
            // the station.
            return AppSession.getLocalConfig().getMobilePaymentsChina().getStationRadius();
        } else {
            // distance in metres, widened by 10% and converted to kilometres
            double distance = LocationHelper.distanceBetween(station.getLocation(), getLastLocation()) * 1.1 / 1000.0;
            // Floored at 1 so a user standing near the station still gets a usable window. For
            // example, 400 m gives 0.44 and is raised to 1, while 2000 m gives 2.2.
            return Math.max(distance, 1);
        }
    }

    @Override
    protected void onMapSized() {
    }

    @Override
    protected float getZoomLevel() {
        float zoomLevel;
        // Origin 0 uses a fixed zoom of 13. Any other origin derives the zoom from the last
        // latitude and the map height, which needs a last location.
        if (this.navigationOrigin == 0) {
            zoomLevel = 13;
        } else {
            zoomLevel = calculateZoom(getLastLocation().getLatitude(), getMapHeight());
        }
        return zoomLevel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.station_selected_purchase_layout:
                // The delegate is created in onCreate, so it is set before any view exists to be
                // clicked.
                fillupClickDelegate.onFillupClick();
                break;
            case R.id.station_selected_change:
                if (containerListener != null) {
                    containerListener.onMapRequested();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedIndex = getArguments().getInt("selectedStationArg");
        // The index must lie within the list passed to newInstance, or get() throws here.
        station = getStations().get(selectedIndex);
        navigationOrigin = readNavigationOrigin();
        // The delegate holds only a weak reference to this fragment.
        fillupClickDelegate = new FillupClickDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_station_selected, container, false);

        bindStationView(view, station);
        return view;
    }

    /**
     * Invoke the purchase flow in this station.
     */
    public void purchaseFuel() {
        // When ActivityUtils reports the activity gone, no analytics are sent and no credentials
        // are requested.
        if (!ActivityUtils.isActivityGone(getActivity())) {
            GAEvent.CpStationSearchResultsStationsClickOnFillup.send(station.getId());
            GAEvent.CpStationSearchResultsServiceSelected.send("Fillup");
            LoyaltyHelper.requestCredentials(new DatabaseCallback<String>() {
                @Override
                public void onDatabaseSuccess(String credentials) {
                    // The label stays null unless the station was picked from a list.
                    String label = null;
                    if (isFromNavigation()) {
                        label = getLabel(selectedIndex);
                    }
                    CpPayload payload = CpPayload.createWithStation(credentials, station, label);
                    // Outside the QA, UAT and PRE groups the nozzle and fuel price screen starts.
                    // In those three groups CpFakeStationIdActivity starts instead.
                    if (!(AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA))
                            && !(AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT))
                            && !(AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE))) {
                        CpNozzleNumberAndFuelPriceActivity.start(getActivity(), payload);
                    } else {
                        CpFakeStationIdActivity.start(getActivity(), payload);
                    }
                }
            });
        }
    }

    /**
     * Return if this fragment was created by navigation.
     */
    private boolean isFromNavigation() {
        // 1 marks a station picked from a list. Any other value, including the 0 that getInt
        // returns for a missing key, counts as not from navigation.
        return navigationOrigin == 1;
    }

    /**
     * Get the navigation origin of the fragment.
     */
    private int readNavigationOrigin() {
        return getArguments().getInt("navigationOriginArg");
    }

    /**
     * Sets the stationListener containerListener.
     */
    private void setContainerListener(CpFindStationsContainerActivity.StationListener containerListener) {
        this.containerListener = containerListener;
    }
}
