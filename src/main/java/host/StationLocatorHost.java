package host;

import com.cynovia.common.model.ralvetor.Station;
import com.google.android.gms.maps.model.LatLng;

/**
 * The station locator activity as its search and filter fragments use it.
 */
public interface StationLocatorHost {

    boolean isOnline();

    boolean isNetworkAvailable();

    void showSearchLocation(LatLng position, String title);

    void openStationDetails(Station station);

    void hideKeyboard();
}
