/*
 * A map marker item for a named place at given coordinates. Its title returns the address and its
 * snippet returns the name.
 */
package app.place;

import com.google.android.gms.maps.model.LatLng;

import app.map.MapMarkerItem;

public class PlaceItem extends MapMarkerItem {

    private String name;
    private String address;
    private LatLng latLng;

    public PlaceItem(String name, String address, double lat, double lng){
        this.name = name;
        this.address = address;
        // The coordinates are wrapped once here, and getPosition returns this same LatLng every
        // time.
        this.latLng = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public String getTitle() {
        return address;
    }

    @Override
    public String getSnippet() {
        return name;
    }
}
