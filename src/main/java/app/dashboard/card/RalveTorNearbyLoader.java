/*
 * On each location update, this card asks StationLoader for the nearest station within the
 * RalveTor search radius from local config. It then draws a route from the current location to
 * that station, or shows the no-stations state if the lookup fails.
 */
package app.dashboard.card;

import android.location.Location;

import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.mgcommon.ui.activity.MGActivity;

import app.session.AppSession;
import stationsearch.ClosestStationsWithLimitParam;
import app.locator.StationLoader;
import callback.ServerCallback;
import error.ApiError;

public class RalveTorNearbyLoader extends BaseMapCard {

    @Override
    protected boolean useAltIcon() {
        return true;
    }

    @Override
    protected void onLocationUpdated(final Location location) {
        ClosestStationsWithLimitParam param = new ClosestStationsWithLimitParam(
                location.getLatitude(),
                location.getLongitude(),
                "0",
                AppSession.getLocalConfig()
                        .getRalveTor()
                        .getSearchRadius()
        );

        // The card is cleared before the lookup starts, so the callback draws its route or empty
        // state onto a reset card.
        resetCard();

        // The activity is cast to MGActivity to build the callback, so the cast throws if the
        // hosting activity is another type. Any ApiError leads to the no-stations state.
        StationLoader.findNearestStation(param, new ServerCallback<Station>((MGActivity) activity) {
            @Override
            public void onServerSuccess(Station station) {
                drawRoute(station, location);
            }

            @Override
            public void onFailure(ApiError error) {
                notifyNoStations();
            }
        });
    }
}
