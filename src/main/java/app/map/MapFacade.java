/*
 * Wraps a MapManager behind a small API for a map activity, creating and attaching the manager on
 * construction and forwarding most calls unchanged. It converts between the Google Maps LatLng
 * that callers use and the Baidu LatLng that the manager uses, copying latitude and longitude
 * across as plain numbers.
 */
package app.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;

import java.util.List;

public class MapFacade {
    private MapManager manager;

    public MapFacade(ShellMapActivity activity) {
        manager = new MapManager();
        attach(activity);
    }

    public void release() {
        if (manager != null) {
            manager.release();
        }
    }

    public LatLng getCenter() {
        // Reads the manager's center twice and copies its raw latitude and longitude into a Google
        // LatLng.
        return new LatLng(manager.getCenter().latitude, manager.getCenter().longitude);
    }

    public void focusStation(Station station) {
        manager.focusStation(station);

    }

    public void attach(ShellMapActivity activity) {
        this.manager.attach(activity);
    }

    public void selectStation(Station newSelectedStation, Station oldSelectedStation) {
        manager.selectStation(newSelectedStation, oldSelectedStation);
    }

    public void refreshStationIcon(Station station) {
        manager.refreshStationIcon(station);
    }

    public void updateMyLocation(Location location) {
        // A null location is dropped here because MapManager.updateMyLocation reads its
        // coordinates without checking for null.
        if (location != null) {
            manager.updateMyLocation(location);
        }
    }

    public void enableMyLocation(boolean enable) {
        manager.enableMyLocation(enable);
    }

    public void centerOnMyLocation() {
        manager.centerOnMyLocation();
    }

    public void showStations(LatLng origin, List<Station> stations, boolean bookingAvailable, Station selectedStation, boolean hasFocus) {
        manager.showStations(new com.baidu.mapapi.model.LatLng(origin.latitude, origin.longitude), stations, selectedStation, hasFocus);
    }
}
