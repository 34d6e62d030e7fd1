/*
 * Declares what a station-map screen must offer so its caller can drive it: list visibility, map
 * clearing and camera moves, station markers with optional highlight and animation, fuel filters,
 * result counts, dialogs, and station previews or details. It holds no state or logic of its own.
 */
package ralvetor.view;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.motoristphoenix.ui.ralvetor.presenter.RalveTorPresenter;
import com.cynovia.common.model.ralvetor.Station;

import java.util.List;

public interface RalveTorView {
    void setListVisible(boolean visible);

    void clearMap();

    void setRefreshing(boolean refreshing);

    void moveCamera(LatLng position);

    void showFuelFilters(RalveTorPresenter.HowManyFuelFilters filters);

    void showStationOnMap(Station station, LatLng location, List<Station> stations, boolean highlight, boolean animate);

    void onStationsUpdated(LatLng location, List<Station> stations);

    void setResultCount(int count);

    void showIconPopupDialog();

    void showFilterDialog();

    void handleIntentExtras();

    void showStationPreview(Station station);

    void showStationDetails(Station station);
}
