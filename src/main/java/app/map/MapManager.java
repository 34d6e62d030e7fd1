/*
 * Draws stations as Baidu map markers for a ShellMapActivity, handles marker taps and camera
 * moves, and reports back through MapCallbacks, which that activity must implement. attach has to
 * run first, since it sets the view, map, callbacks and listeners that the other public methods
 * rely on; release tears them down. Two maps keep the station and marker lookups in step:
 * showStations rebuilds them together with the overlays, and the focus, select and icon methods
 * look markers up by station. After camera moves, the activity's search bar is shown only when at
 * least one marker projects inside the screen.
 */
package app.map;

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
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.nortaren.StationPinHelper;
import location.LocationHelper;

public class MapManager {

    private BaiduMap baiduMap;
    private ShellMapActivity activity;
    private MapView mapView;
    /**
     * Reverse lookup used by marker taps; it is always cleared and filled together with
     * stationMarkers.
     */
    private Map<Marker, Station> markerStations = new HashMap<>();
    /**
     * Station-to-marker lookup; a station missing from it makes focusStation and selectStation
     * call onStationNotFound.
     */
    private Map<Station, Marker> stationMarkers = new HashMap<>();
    private MapCallbacks callbacks;
    /**
     * Set by the first finished camera move that has a projection; until then, fitMapToStations
     * runs its own search bar check.
     */
    private boolean mapLoaded;

    public void release() {
        // Destroys the map view first, then clears overlays and both lookups and drops the
        // activity, so the manager must be attached again before further use.
        mapView.onDestroy();
        if (baiduMap != null) {
            baiduMap.clear();
        }
        markerStations.clear();
        stationMarkers.clear();
        activity = null;
    }

    public void focusStation(Station station) {
        Marker marker = stationMarkers.get(station);
        if (marker == null) {
            callbacks.onStationNotFound();
            return;
        }

        // The bounds are built from a single point, so the camera animates toward this one
        // station's position.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude()));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }


    public void attach(ShellMapActivity activity) {
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements MapCallbacks.
        this.callbacks = (MapCallbacks) activity;

        mapView = (MapView) activity.findViewById(R.id.baiduMapView);
        mapView.getChildAt(2).setVisibility(View.GONE);
        baiduMap = mapView.getMap();

        // Shows the last known location right away, if there is one, instead of waiting for the
        // next update.
        Location lastLocation = LocationHelper.getCurrentLocation();
        if (lastLocation != null) {
            updateMyLocation(lastLocation);
        }

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                Station station = markerStations.get(marker);
                // Tapping the station that is already selected does nothing; for any other
                // station, the activity is told which one was tapped.
                if (!station.equals(MapManager.this.activity.getStationController().getSelectedStation())) {
                    callbacks.onStationSelected(station);
                }
                return false;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                try {
                    // Without a projection, screen positions cannot be computed, so the check
                    // waits for a later move and mapLoaded stays false.
                    if (baiduMap.getProjection() == null) return;
                    mapLoaded = true;
                    boolean allOnScreen = false;
                    // Once one station is found on screen, projection is skipped for the rest. For
                    // example, with A off screen and B on screen the flag ends true; with none on
                    // screen, or no markers at all, it stays false.
                    for (Station station : stationMarkers.keySet()) {
                        com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude());

                        // becomes true once any station is visible on screen
                        if (!allOnScreen) {
                            Point point = baiduMap.getProjection().toScreenLocation(latLng);
                            if (!isPointOnScreen(point, mapStatus.zoom)) {
                                continue;
                            }
                        }
                        allOnScreen = true;
                    }
                    MapManager.this.activity.setSearchBarVisible(allOnScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }


    public void selectStation(Station newStation, Station oldStation) {
        // If the new station has no marker, nothing changes, including the old station's pin.
        Marker newMarker = stationMarkers.get(newStation);
        if (newMarker == null) {
            callbacks.onStationNotFound();
            return;
        }
        //select new
        newMarker.setIcon(BitmapDescriptorFactory.fromResource(StationPinHelper.getPinDrawable(newStation, true, activity.getMapPanelHeight())));

        //unselect old
        if (oldStation != null) {
            // An old station without a marker throws, and the message lists every current station
            // and marker so the state of the lookup can be seen.
            Marker oldMarker = stationMarkers.get(oldStation);
            if (oldMarker == null) {
                throw new NullPointerException("oldMarker = null for " + oldStation + " " + describeMarkers());
            }
            oldMarker.setIcon(BitmapDescriptorFactory.fromResource(StationPinHelper.getPinDrawable(oldStation, false, activity.getMapPanelHeight())));
        }

        // After the icons are swapped, the camera animates to the new station in the same way as
        // focusStation.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new com.baidu.mapapi.model.LatLng(newStation.getLatitude(), newStation.getLongitude()));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));

    }

    private String describeMarkers() {
        if (stationMarkers == null) return "markets=null";
        StringBuffer buffer = new StringBuffer();
        for (Station station : stationMarkers.keySet()) {
            if (buffer.length() > 0) buffer.append(", ");
            buffer.append(station + "=" + stationMarkers.get(station));
        }
        return buffer.toString();
    }

    public void refreshStationIcon(Station station) {
        Marker marker = stationMarkers.get(station);
        // Redraws the pin with the selected flag set, whatever the station's current selection;
        // the station must already have a marker.
        marker.setIcon(BitmapDescriptorFactory.fromResource(StationPinHelper.getPinDrawable(station, true, activity.getMapPanelHeight())));
    }

    public void updateMyLocation(Location location) {
        // Only the coordinates come from the location; accuracy and direction are fixed values.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(10)
                .direction(200.0f)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        // Location data is applied only while the my-location layer is enabled, so updates that
        // arrive before enableMyLocation(true) are not kept.
        if (baiduMap.isMyLocationEnabled() && locData != null) {
            baiduMap.setMyLocationData(locData);
        }
    }

    public void centerOnMyLocation() {
        Location location = LocationHelper.getCurrentLocation();
        if (location != null) {
            // Centres on the current location at zoom level 12, and does nothing when no location
            // is known.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude()), 12));
        }
    }

    public void showStations(com.baidu.mapapi.model.LatLng origin, List<Station> stations, Station selectedStation, boolean hasFocus) {
        // Clears both lookups and every overlay first, so no markers from an earlier call remain.
        markerStations.clear();
        stationMarkers.clear();
        baiduMap.clear();
        for (Station station : stations) {
            // Pin selection follows the activity's station controller, not the selectedStation
            // argument, which only affects camera fitting.
            boolean selected = station.equals(activity.getStationController().getSelectedStation());
            int drawableId = StationPinHelper.getPinDrawable(station, selected, activity.getMapPanelHeight());
            Marker marker = (Marker) (baiduMap

                    .addOverlay(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(drawableId))
                            .position(new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude()))));

            markerStations.put(marker, station);
            stationMarkers.put(station, marker);
        }

        fitMapToStations(origin, stations, selectedStation, hasFocus);

    }

    private void fitMapToStations(com.baidu.mapapi.model.LatLng origin, List<Station> stations, Station selectedStation, boolean hasFocus) {
        // The camera target is chosen in this order: an empty list centres on the origin, a single
        // station on that station, a focused selected station on it, then the closest station,
        // each at zoom 12. Otherwise the camera fits the bounds of the first three stations; for
        // example, five stations with focus but no selection and none closest fit the first three.
        MapStatusUpdate update;

        // The first station flagged as closest wins, and a null flag counts as not closest.
        Station closestStation = null;
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getClosest() != null && stations.get(i).getClosest()) {
                closestStation = stations.get(i);
                break;
            }
        }


        //fit map to stations
        if (stations.isEmpty()) {
            update = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(origin.latitude, origin.longitude), 12);
        } else if (stations.size() == 1) {
            Station station = stations.get(0);
            update = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude()), 12);
        } else if (hasFocus && selectedStation != null) {
            update = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(selectedStation.getLatitude(), selectedStation.getLongitude()), 12);
        } else if (closestStation != null) {
            update = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(closestStation.getLatitude(), closestStation.getLongitude()), 12);
        } else {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            //taking into account a maximum of 3 stations
            List<Station> stationsForBB = stations.subList(0, Math.min(stations.size(), 3));
            for (Station station : stationsForBB) {
                builder.include(new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude()));
            }
            update = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        }
        baiduMap.animateMapStatus(update);
        // The callback fires right after the animation is requested.
        callbacks.onCameraAnimated();
        try {
            // Until the first camera move finishes and sets mapLoaded, the listener has not
            // updated the search bar, so the same visibility check runs here after each fit.
            if (!mapLoaded) {
                boolean allOnScreen = false;
                if (baiduMap.getProjection() == null) return;

                for (Station station : stationMarkers.keySet()) {
                    com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(station.getLatitude(), station.getLongitude());

                    // becomes true once any station is visible on screen
                    if (!allOnScreen) {
                        Point point = baiduMap.getProjection().toScreenLocation(latLng);
                        if (!isPointOnScreen(point, 0)) {
                            continue;
                        }
                    }
                    allOnScreen = true;
                }
                activity.setSearchBarVisible(allOnScreen);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPointOnScreen(Point point, float zoom) {
        // A point counts as on screen when both coordinates lie between zero and the device screen
        // size, edges included; for example, x equal to the screen width passes.
        if (point.x >= 0 && point.x <= AppDeviceInfo.getScreenWidth() && point.y >= 0 && point.y <= AppDeviceInfo.getScreenHeight()) {
            return true;
        }
        return false;
    }


    public com.baidu.mapapi.model.LatLng getCenter() {
        return baiduMap.getMapStatus().target;
    }

    public void enableMyLocation(boolean enable) {
        baiduMap.setMyLocationEnabled(enable);
    }

    /**
     * Implemented by the attached activity; onStationNotFound fires when a focus or selection call
     * names a station that has no marker.
     */
    public interface MapCallbacks {
        void onCameraAnimated();

        void onStationSelected(Station station);

        void onStationNotFound();
    }
}
