/*
 * Shows up to three found stations as lettered pins on a Baidu map and centres on the user once a
 * single location fix arrives. onCreate reads the station list from the arguments and wraps the
 * location callback in a ValueHolder. onViewCreated sets up the map when usesMapView() is true,
 * requests one battery-saving fix and defers layoutStations() to the next layout pass. The fix is
 * stored in userLocation and, while map is set, triggers the animation and the subclass's
 * drawStationRadiusOverlay(). Subclasses supply the zoom, the radius in kilometres and the row
 * layout, and can use calculateZoomLevel() to fit the radius to the map width.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;

import location.LocationListenerAdapter;
import location.OneTimeLocationSupplier;

/**
 * Map of the stations found around the user (argument "stationFoundListArg"): up to three of them
 * get a lettered pin (A, B, C). Once the user's position is known the map centres on it, the
 * subclass draws the search radius, and once the view is laid out it lays out its station rows.
 */
public abstract class BaseStationMapFragment extends BaseFragment {

    /**
     * Both arrays are indexed by the same station position and have three entries each;
     * getStationCount() caps at LABELS.length, so PINS[i] stays in range.
     */
    private static final String[] LABELS = new String[]{"A", "B", "C"};
    private static final int[] PINS = new int[]{R.drawable.china_pinpoint_a, R.drawable.china_pinpoint_b, R.drawable.china_pinpoint_c};

    private ArrayList<Station> stations;
    private BaiduMap map;
    private MapView mapView;
    /**
     * Last fix from the one-time request; null until it arrives, and kept even when there is no
     * map, so getUserLocation() still returns it.
     */
    private Location userLocation;
    private ValueHolder<LocationListenerAdapter> locationHolder;

    protected abstract void drawStationRadiusOverlay();

    protected abstract boolean usesMapView();

    protected abstract float getZoomLevel();

    protected abstract void layoutStations();

    protected abstract double getStationRadiusKm();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stations = getArguments().getParcelableArrayList("stationFoundListArg");
        // The supplier gets this holder rather than the listener itself, and onDestroy calls
        // clear() on the holder.
        locationHolder = new ValueHolder<LocationListenerAdapter>(new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(Location location) {
                userLocation = location;
                showUserLocation();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a map view, map and mapView stay null, so showUserLocation() does nothing and
        // calculateZoomLevel() sees a width of 0.
        if (usesMapView()) {
            mapView = (MapView) view.findViewById(R.id.baidu_map_view);
            map = mapView.getMap();
            // With gestures off the user can't pan or zoom; the view moves only when code animates
            // it.
            map.getUiSettings().setAllGesturesEnabled(false);
            map.setMyLocationEnabled(true);
            mapView.showZoomControls(false);
            for (int i = 0; i < getStationCount(); i++) {
                Station station = stations.get(i);
                map.addOverlay(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(PINS[i]))
                        .position(new LatLng(station.getLatitude(), station.getLongitude())));
            }
        }
        // The request is made after the map is set up, so a fix that comes back finds map ready to
        // animate.
        OneTimeLocationSupplier locationRequest = new OneTimeLocationSupplier(null, locationHolder);
        locationRequest.setBatterySaving(true);
        locationRequest.requestSingleUpdate(null);
        // Deferred to the next layout because sizes, such as the map width read by
        // calculateZoomLevel(), are 0 before the view is laid out.
        ViewUtils.onNextLayout(view, new Runnable() {
            @Override
            public void run() {
                layoutStations();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing map makes a fix that arrives after the view is gone skip the animation in
        // showUserLocation().
        if (map != null) {
            map.setMyLocationEnabled(false);
            map = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        locationHolder.clear();
        super.onDestroy();
    }

    private void showUserLocation() {
        // Nothing happens until both the map and a fix exist, and nothing happens once
        // onDestroyView has cleared map.
        if (map != null && userLocation != null) {
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                    new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), getZoomLevel()));
            drawStationRadiusOverlay();
        }
    }

    /**
     * The highest zoom (from 19 down, in quarter steps) at which the map's width covers the
     * diameter of the given radius in metres.
     */
    protected float calculateZoomLevel(double latitude, double radiusMeters) {
        int widthPx = mapView != null ? mapView.getWidth() : 0;
        float zoom = 19;
        // Each step compares the width expression, halved per whole zoom level, with the diameter.
        // Example: width 1000 px at latitude 0 and radius 1000 m needs at least 2000; at 16.5 the
        // left side is about 1689, so the loop goes on, and at 16.25 it is about 2009, so 16.25 is
        // returned. With width 0 the loop runs down to 3, and a radius of 0 returns 19.
        while (zoom > 3 && widthPx * Math.cos(latitude * Math.PI / 180) * 156543.03392 / Math.pow(2, zoom) < radiusMeters * 2) {
            zoom -= 0.25f;
        }
        return zoom;
    }

    /**
     * The search radius in metres.
     */
    protected double getSearchRadius() {
        return getStationRadiusKm() * 1000;
    }

    protected Location getUserLocation() {
        return userLocation;
    }

    protected BaiduMap getMap() {
        return map;
    }

    protected ArrayList<Station> getStations() {
        return stations;
    }

    /**
     * How many stations are shown: the list, at most three.
     */
    protected int getStationCount() {
        // With two stations this gives 2; with five, 3.
        return Math.min(stations.size(), LABELS.length);
    }

    protected String getStationLabel(int index) {
        return LABELS[index];
    }
}
