/*
 * Shows a Baidu map with no gestures and marks up to three stations, taken from the fragment
 * arguments, with lettered pins. It then centres the map on the user once a single location fix
 * arrives. onCreate reads the stations and builds the location listener. onViewCreated sets up the
 * map, starts the one-time location request and places the markers. A next-layout callback records
 * the map height. Subclasses decide when the map is ready, how far to zoom and what happens once
 * it is sized or located; a fix moves the map only while isMapReady returns true.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import com.cynovia.common.ui.BaseFragment;
import location.LocationListenerAdapter;
import location.OneTimeLocationSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Base map fragment
 */

public abstract class BaseMapFragment extends BaseFragment {

    /**
     * Set by setupMap; addMarker and updateMyLocation dereference it, so they must run after
     * onViewCreated has called setupMap.
     */
    private BaiduMap map;
    private ArrayList<Station> stations;
    /**
     * Number of stations that get a pin, the smaller of the list size and 3. For example, 5
     * stations give 3 and 2 stations give 2.
     */
    private int markerCount = 3;
    private LocationListenerAdapter locationListener;
    private OneTimeLocationSupplier locationRequest;
    /**
     * The location supplier receives the listener through this holder; onDestroy clears it before
     * the map view is destroyed.
     */
    private ValueHolder<LocationListenerAdapter> locationHolder;
    /**
     * Latest fix delivered to the listener; it stays null until the first one arrives.
     */
    private Location lastLocation;

    private MapView mapView;
    /**
     * Pixel height of the map view; it stays 0 until the first layout pass has run.
     */
    private int mapHeight;


    /**
     * Letters for positions 0 to 2, matching the three pin drawables chosen in getMarkerIcon.
     */
    private static final String[] LABELS = new String[]{ "A", "B", "C" };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the arguments must hold a station list under this key, because its size is
        // read on the next line.
        stations = getArguments().getParcelableArrayList("stationFoundListArg");
        markerCount = stations.size() <= 3 ? stations.size() : 3;

        // Each fix is stored before it is applied, so the layout callback can apply the same
        // location again later.
        locationListener = new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(Location location) {
                setLastLocation(location);
                updateMyLocation(lastLocation);
            }
        };

        locationHolder = new ValueHolder<>(locationListener);
    }

    @Override
    public void onDestroy() {
        if(locationHolder != null) {
            locationHolder.clear();
        }
        if(mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = view.findViewById(R.id.baidu_map_view);
        setupMap();

        // Asks for one fix in battery-saving mode; the result arrives at the listener held in
        // locationHolder.
        locationRequest = new OneTimeLocationSupplier(null, locationHolder);
        locationRequest.setBatterySaving(true);
        locationRequest.requestSingleUpdate(null);


        // The height is known only after layout. The callback tells the subclass first, then
        // applies the last fix again in case one arrived while the map was not yet ready.
        ViewUtils.onNextLayout(mapView, new Runnable() {
            @Override
            public void run() {
                mapHeight = mapView.getHeight();
                onMapSized();
                updateMyLocation(lastLocation);
            }
        });

        // Runs after setupMap, so map is already set when the markers are added.
        addStationMarkers(getStations());
    }

    /**
     * Ignores a null location. When the subclass reports the map ready, it sets the my-location
     * data with a fixed accuracy of 10 and direction of 200, then animates the camera to the fix
     * at getZoomLevel(). onLocationUpdated fires for every non-null fix, whether or not the map
     * was ready.
     */
    private void updateMyLocation(Location location) {
        if(location != null) {
            if (isMapReady()) {

                MyLocationData myLocationData = new MyLocationData.Builder().
                        accuracy(10)
                        .direction(200).latitude
                                (location.getLatitude()).longitude(location.getLongitude()).build();

                // setupMap turns my-location on, so this passes unless a subclass has turned it
                // off.
                if (map.isMyLocationEnabled() && myLocationData != null) {
                    map.setMyLocationData(myLocationData);
                }

                map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), getZoomLevel()));
            }
            onLocationUpdated();
        }
    }

    /**
     * Add a marker on the specified location
     *
     * @param position of the marker
     * @param icon     icon to use
     */
    protected void addMarker(LatLng position, int icon) {
        // Needs map from setupMap; icon is a drawable resource id, such as one from getMarkerIcon.
        MarkerOptions marker  = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon)).position(position);
        map.addOverlay(marker);
    }

    /**
     * Lowers the zoom from 19 in steps of 0.25 until the given distance in pixels covers at least twice the zoom limit
     *
     * @param latitude of the map (determines the scale factor)
     * @param mXpx     distance in pixels
     * @return the resulting zoom
     */
    @SuppressWarnings("SameParameterValue")
    protected float calculateZoom(Double latitude, int mXpx) {
        // Starting at 0 forces at least one step when the limit is positive, so the result is at
        // most 18.75. A limit of zero or less skips the loop and returns 19.
        double mXmeters = 0;

        float zoom = 19;
        // mXpx must be positive; otherwise the product stays at 0 or below and this condition
        // never turns false.
        while (mXmeters < getZoomLimit() * 2) {
            zoom -= 0.25;
            // This is the Web Mercator ground resolution at zoom 0 on the equator, scaled by
            // cos(latitude) and halved for each zoom level. Worked example at latitude 0 with 1000
            // px and a limit of 1: zoom 16.5 gives about 1.69, which is too small, and 16.25 gives
            // about 2.01, so 16.25 is returned.
            double scaleFactor =  Math.cos(latitude * Math.PI / 180 ) * 156543.03392 / Math.pow(2, zoom);
            mXmeters = mXpx * (scaleFactor / 1000);
        }

        return zoom;
    }

    /**
     * Map defaults: Dont show controls, and disable gestures
     */
    @SuppressWarnings("deprecation")
    protected void setupMap() {
        BaiduMapOptions options = new BaiduMapOptions().zoomControlsEnabled(false);
        map = mapView.getMap();
        // With gestures off the user cannot move the map; the camera moves only through
        // updateMyLocation.
        map.getUiSettings().setAllGesturesEnabled(false);

        map.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
    }

    /**
     * Positions 0 to 2 give A, B and C; any other position gives an empty string.
     */
    protected String getLabel(int position) {
        return position < LABELS.length ? LABELS[position] : "";
    }

    protected int getMapHeight() {
        return mapHeight;
    }


    protected abstract void onMapSized();

    protected abstract boolean isMapReady();

    protected abstract void onLocationUpdated();

    protected abstract double getZoomLimit();



    protected abstract float getZoomLevel();

    protected void setLastLocation(Location location) {
        lastLocation = location;
    }

    protected Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Gets number of stations with market on the map
     * By default will only show max 3 markers (if there are more stations) but even if there are
     * less, it will show all that are on the list
     * @return the number of stations with marker
     */
    protected int getMarkerCount() {
        return markerCount;
    }


    protected ArrayList<Station> getStations() {
        return stations;
    }

    protected BaiduMap getMap() {
        return map;
    }

    /**
     * Loops to markerCount rather than to the list size, so the list must hold at least
     * markerCount stations. onViewCreated passes the full argument list, which meets this.
     */
    protected void addStationMarkers(List<Station> stationList ) {
        for(int i = 0; i < markerCount; i++ ) {
            addStationMarker(stationList.get(i), getMarkerIcon(i));
        }
    }

    /**
     * Positions 0 and 1 have their own pins; 2 and every other value share the C pin.
     */
    protected int getMarkerIcon(int position) {
        switch (position) {
            case 0: return R.drawable.china_pinpoint_a;
            case 1: return R.drawable.china_pinpoint_b;
            default:  return R.drawable.china_pinpoint_c;
        }
    }

    private void addStationMarker(Station station, int icon) {
        addMarker(new LatLng(station.getLatitude(), station.getLongitude()), icon);
    }

}
