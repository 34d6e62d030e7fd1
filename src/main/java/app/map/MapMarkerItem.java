/*
 * Contract for a map marker: position, title and snippet text.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

public abstract class MapMarkerItem {
    public abstract LatLng getPosition();
    public abstract String getTitle();
    public abstract String getSnippet();
}
