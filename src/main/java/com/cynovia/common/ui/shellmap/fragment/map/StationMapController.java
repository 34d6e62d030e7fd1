/*
 * Draws station pins on a Baidu map inside the activity and keeps two lookups between markers and
 * stations, so a tapped pin resolves to its station and selection changes can restyle pins. init
 * must run before any other call: it binds the map view, seeds the user's location, and installs
 * listeners for pin taps and for finished camera moves. showStations rebuilds every marker and
 * then chooses one camera target. After a camera move, the activity's search bar is shown only if
 * some station projects inside the screen bounds. The mapStatusSettled flag hands that visibility
 * check from animateToStations over to the camera listener.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.StationUtil.StationPinMapper;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationMapController {

    private ShellMapActivity activity;
    private MapCallback callback;
    /**
     * Stays false until the first onMapStatusChangeFinish. Nothing shown sets it back, so
     * animateToStations runs its own visibility check only before the first camera move finishes.
     */
    private boolean mapStatusSettled;
    private MapView mapView;
    private BaiduMap baiduMap;

    /**
     * Always put into and cleared together with stationMarkers, so each map is the inverse of the
     * other. Lookups by Station go through its equals and hashCode.
     */
    private Map<Marker, Station> markerStations = new HashMap<>();
    private Map<Station, Marker> stationMarkers = new HashMap<>();

    public void init(ShellMapActivity activity_) {
        activity = activity_;
        // Throws ClassCastException if the activity does not implement MapCallback.
        callback = (MapCallback) activity_;

        mapView = (MapView) activity.findViewById(R.id.baiduMapView);
        mapView.getChildAt(2).setVisibility(View.GONE);
        baiduMap = mapView.getMap();

        // The location data is applied only when the my-location layer is already enabled (see
        // updateMyLocation).
        Location location = LocationProvider.getLastLocation();
        if (location != null) {
            updateMyLocation(location);
        }

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Station station = markerStations.get(marker);
                // Tapping the pin of the station that is already current fires no callback.
                if (!station.equals(activity.getStationController().getCurrentStation())) {
                    callback.onStationSelected(station);
                }
                return false;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // From here on, this listener owns the search bar visibility check.
                mapStatusSettled = true;
                boolean onScreen = false;

                // Once one station is found on screen, onScreen short-circuits the projection for
                // the rest. Example: on a 1080x1920 screen, a station projecting to (500, 900)
                // sets it true.
                for (Station station : stationMarkers.keySet()) {
                    LatLng latLng = new LatLng(station.getLatitude(), station.getLongitude());
                    if (onScreen || isOnScreen(baiduMap.getProjection().toScreenLocation(latLng),
                            mapStatus.zoom)) {
                        onScreen = true;
                    }
                }
                activity.setSearchBarVisible(onScreen);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });

    }

    public void showStations(LatLng searchLocation,
                             List<Station> stationList,
                             Station stationForced,
                             boolean forceStation) {
        // Clearing both maps and every overlay first means no stale marker can resolve to a
        // station from an earlier list.
        markerStations.clear();
        stationMarkers.clear();
        baiduMap.clear();

        for (Station station : stationList) {
            // The pin icon depends on whether this station is the current one and on the map panel
            // height.
            int resource = StationPinMapper.getPinDrawable(station,
                    station.equals(activity.getStationController().getCurrentStation()), activity.getMapPanelHeight());

            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(resource))
                    .position(new LatLng(station.getLatitude(), station.getLongitude())));

            markerStations.put(marker, station);
            stationMarkers.put(station, marker);
        }

        animateToStations(searchLocation, stationList, stationForced, forceStation);
    }

    public void enableMyLocation(boolean enable) {
        baiduMap.setMyLocationEnabled(enable);
    }

    private void animateToStations(LatLng searchLocation,
                                   List<Station> stationList,
                                   Station stationForced,
                                   boolean forceStation) {
        // Picks the first station flagged closest. getClosest returns a nullable Boolean, so the
        // null check avoids an unboxing failure.
        Station closest = null;
        for (int i = 0; i < stationList.size(); i++) {
            if (stationList.get(i).getClosest() != null
                    && stationList.get(i).getClosest()) {
                closest = stationList.get(i);
                break;
            }
        }

        MapStatusUpdate mapStatus;
        // Priority: an empty list centres on the search location at zoom 12, a single station
        // centres on it, then the forced station, then the closest one. Otherwise the bounds of
        // the first three stations at most are used. Example: five stations, none forced or
        // closest, gives bounds over stations 0 to 2.
        if (stationList.isEmpty()) {
            mapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(searchLocation.latitude, searchLocation.longitude),
                    12.0F);

        } else if (stationList.size() == 1) {
            Station station = stationList.get(0);
            mapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(station.getLatitude(), station.getLongitude()),
                    12.0F);
        } else if (forceStation && stationForced != null) {
            mapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(stationForced.getLatitude(), stationForced.getLongitude()),
                    12.0F);
        } else if (closest != null) {
            mapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(closest.getLatitude(), closest.getLongitude()),
                    12.0F);
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Station station : stationList.subList(0, Math.min(stationList.size(), 3))) {
                builder.include(new LatLng(station.getLatitude(), station.getLongitude()));
            }

            mapStatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        }

        baiduMap.animateMapStatus(mapStatus);
        // Fires right after the animation is requested, not when it ends.
        callback.onMapUpdated();

        // Before the first camera move settles, visibility is checked against whatever projection
        // the map has now. The null check covers a map that has no projection yet.
        if (!mapStatusSettled && (null != baiduMap.getProjection())) {
            boolean onScreen = false;

            for (Station station : stationMarkers.keySet()) {
                LatLng latLng = new LatLng(station.getLatitude(), station.getLongitude());
                if (onScreen || isOnScreen(baiduMap.getProjection().toScreenLocation(latLng), 0)) {
                    onScreen = true;
                }
            }
            activity.setSearchBarVisible(onScreen);
        }
    }

    public void updateSelectedStation(Station station, Station oldStation) {
        // A station with no marker, because it was not in the last showStations list, clears the
        // selection view instead.
        Marker marker = stationMarkers.get(station);

        if (marker == null) {
            callback.clearSelectionView();
        } else {
            marker.setIcon(BitmapDescriptorFactory.fromResource(StationPinMapper.getPinDrawable(station, true, activity.getMapPanelHeight())));

            if (oldStation != null) {
                Marker oldMarker = stationMarkers.get(oldStation);

                // The previous selection must still have a marker. If it doesn't, the exception
                // message lists every station=marker pair.
                if (oldMarker == null) {
                    throw new NullPointerException("oldMarker = null for " + oldStation + " " + describeMarkers());
                }
                oldMarker.setIcon(BitmapDescriptorFactory.fromResource(StationPinMapper.getPinDrawable(oldStation, false, activity.getMapPanelHeight())));
            }

            // Bounds made from a single point, so the camera centres on that station.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(station.getLatitude(), station.getLongitude()));

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    public void highlightStation(Station station) {
        // Precondition: the station must be in the last showStations list. Unlike
        // updateSelectedStation, a missing marker is not checked here.
        Marker marker = stationMarkers.get(station);
        marker.setIcon(BitmapDescriptorFactory.fromResource(StationPinMapper
                .getPinDrawable(station, true, activity.getMapPanelHeight())));
    }

    public void focusStation(Station station) {
        Marker marker = stationMarkers.get(station);

        if (marker == null) {
            callback.clearSelectionView();
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(station.getLatitude(), station.getLongitude()));

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    private String describeMarkers() {
        if (stationMarkers == null) {
            return "markets=null";
        }

        // Builds "station=marker" entries joined by ", " for the exception message in
        // updateSelectedStation.
        StringBuffer buf = new StringBuffer();
        for (Station key : stationMarkers.keySet()) {
            if (buf.length() > 0) {
                buf.append(", ");
            }
            buf.append(key + "=" + String.valueOf(stationMarkers.get(key)));
        }

        return buf.toString();
    }

    public LatLng getMapCenter() {
        return baiduMap.getMapStatus().target;
    }

    private boolean isOnScreen(Point point, float zoom) {
        // The point is in screen pixels, and both edges count as inside: 0..width and 0..height.
        return point.x >= 0 && point.x <= DeviceInfo.getScreenWidth()
                && point.y >= 0 && point.y <= DeviceInfo.getScreenHeight();
    }

    public void updateMyLocation(Location location) {
        // Accuracy and direction are fixed values; only the coordinates come from the fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)
                .direction(200)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();

        if (baiduMap.isMyLocationEnabled() && (locData != null)){
            baiduMap.setMyLocationData(locData);
        }
    }

    public void moveToCurrentLocation() {
        Location location = LocationProvider.getLastLocation();

        // Does nothing when no last fix is known.
        if (location != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), 12.0F));
        }
    }

    public void release() {
        // Destroys the view, then clears overlays and both maps and drops the activity. init must
        // run again before further use.
        mapView.onDestroy();

        if (baiduMap != null) {
            baiduMap.clear();
        }

        markerStations.clear();
        stationMarkers.clear();

        activity = null;
    }

    /**
     * Callback receives the callbacks from the map view
     */
    public interface MapCallback {
        /**
         * Called after each camera request made by showStations.
         */
        void onMapUpdated();

        /**
         * Called when the station to select or focus has no marker.
         */
        void clearSelectionView();

        /**
         * Called when a tapped pin's station differs from the current one.
         */
        void onStationSelected(Station station);
    }
}
