/*
 * Abstract map backend for the station card, driven by the card through start, stop, showStation,
 * onDistanceUnitChanged, setListener and release. The constructor calls initialize with the
 * activity, the owning card and its view, so a subclass's field initializers run only after
 * initialize has returned.
 */
package app.card;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.cynovia.common.model.ralvetor.Station;

public abstract class StationMapController {

    protected boolean mapReady = false;

    public StationMapController(Activity activity, RalveTorCardFragment callback, View view) {
        initialize(activity, callback, view);
    }

    public abstract void initialize(Activity activity, RalveTorCardFragment callback, View view);

    public abstract void loadMap(OnMapReadyCallback callback);

    public abstract void showStation(Station station);

    public abstract void onDistanceUnitChanged();

    public abstract void start();

    public abstract void stop();

    public abstract void release();

    public abstract void setListener(RalveTorCallback ralveTorCallback);
}
