/*
 * Gives the activity a Google Maps LatLng interface over the Baidu-backed StationMapController.
 * Coordinates are converted in both directions by copying latitude and longitude unchanged, and
 * the other calls are forwarded as they are. The constructor runs init, so the controller is ready
 * once the facade is built.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;

import java.util.List;

public class StationMapFacade {

    private StationMapController controller = new StationMapController();

    public StationMapFacade(ShellMapActivity shellMapActivity) {
        init(shellMapActivity);
    }

    public void init(ShellMapActivity shellMapActivity) {
        controller.init(shellMapActivity);
    }

    public void enableMyLocation(boolean enable) {
        controller.enableMyLocation(enable);
    }

    public void showStations(LatLng searchLocation,
                             List<Station> stationList,
                             boolean boolMarkerListHasChanged,
                             Station stationForced,
                             boolean forceStation) {
        // Only latitude and longitude are copied into the Baidu type; no coordinate conversion is
        // applied.
        controller.showStations(new com.baidu.mapapi.model.LatLng(searchLocation.latitude, searchLocation.longitude),
                stationList,
                stationForced,
                forceStation);
    }

    public void updateSelectedStation(Station currentStation, Station oldStation) {
        controller.updateSelectedStation(currentStation, oldStation);
    }

    public void highlightStation(Station selectedStation) {
        controller.highlightStation(selectedStation);
    }

    public void focusStation(Station selectedStation) {
        controller.focusStation(selectedStation);
    }

    public LatLng getMapCenter() {
        // Reads the controller's camera target twice, once for each coordinate.
        return new LatLng(controller.getMapCenter().latitude, controller.getMapCenter().longitude);
    }

    public void moveToCurrentLocation() {
        controller.moveToCurrentLocation();
    }

    public void updateMyLocation(Location location) {
        // Null fixes are dropped here because the controller reads the coordinates directly.
        if (location != null) {
            controller.updateMyLocation(location);
        }
    }

    public void release() {
        if (controller != null) {
            controller.release();
        }
    }
}
