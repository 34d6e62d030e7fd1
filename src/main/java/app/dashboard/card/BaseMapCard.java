/*
 * Drives a Baidu map inside a dashboard card. attach binds the map view, turns gestures off, asks
 * for one location fix when online and centers on the last known location. Each fix is moved to
 * the UI thread, passed to the MapCardCallback listener and to the subclass hook
 * onLocationUpdated, and re-centers the map with a my-location dot. drawRoute stores the closest
 * station through StationRepository, and on success updateRoute sends distance and duration to the
 * listener and pins the station. The async callbacks check activity to see if the card is still
 * alive, and release nulls it.
 */
package app.dashboard.card;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import app.business.StationRepository;
import app.log.NetworkMonitor;
import app.nortaren.StationPinHelper;
import location.AbstractLocationSupplier;
import location.LocationHelper;
import location.LocationListenerAdapter;
import location.OneTimeLocationSupplier;
import callback.DatabaseCallback;
import error.ApiError;

public abstract class BaseMapCard {

    protected Activity activity;
    private MapCardCallback listener;

    /**
     * Created lazily by startLocating and reused after that; clearLocator drops it, so the next
     * startLocating builds a new supplier and callback.
     */
    protected OneTimeLocationSupplier locator;

    /**
     * Wraps the callback handed to the supplier, so release has a handle to clear.
     */
    private ValueHolder<LocationListenerAdapter> locationCallback;
    private MapView mapView;
    private BaiduMap baiduMap;

    /**
     * Implemented by the card's host to receive location changes, route distance and duration,
     * messages and map taps.
     */
    public interface MapCardCallback {
        public void setDistance(final String distance);

        public void setDuration(String duration);

        public void showMessage(String message);

        public void showRoute(Station station);

        public void onStationsCleared();

        public void onDataCleared();

        public void onMapLocationChanged(Location location);

        void onMapClicked();
    }

    public void stopLocating() {
        if (locator != null) {
            locator.stop();
        }
    }

    /**
     * Clears the callback holder, destroys the map view and removes its overlays. It then nulls
     * activity, which makes later location and database callbacks skip their work.
     */
    public void release() {
        if (locationCallback != null) {
            locationCallback.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (baiduMap != null) {
            baiduMap.clear();
        }
        activity = null;
    }

    /**
     * Must run before any method that touches baiduMap, because the map is fetched only here. Any
     * exception, such as a missing view, is printed and leaves the card partly set up.
     */
    public void attach(final Activity activity, final View root) {
        try {
            this.activity = activity;
            mapView = (MapView) root.findViewById(R.id.baidu_card_map);
            mapView.getChildAt(2).setVisibility(View.GONE);
            baiduMap = mapView.getMap();
            baiduMap.getUiSettings().setAllGesturesEnabled(false);
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                }

                @Override
                public void onMapClick(LatLng latLng) {
                    if(listener != null){
                        listener.onMapClicked();
                    }
                }
            });
            // When offline no fix is requested, but the map still centers on a last known location
            // if there is one.
            if (NetworkMonitor.isOnline()) {
                startLocating();
            }
            centerOnLastLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null fixes are ignored. The listener is told before the subclass hook runs.
     */
    public void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        AbstractLocationSupplier.log("BaiduMap.updateLocation " + location);

        if (listener != null) {
            listener.onMapLocationChanged(location);
        }
        onLocationUpdated(location);
    }

    /**
     * Each call requests one more fix. Only the first call after construction or clearLocator
     * builds the supplier.
     */
    public void startLocating() {
        if (locator == null) {
            final LocationListenerAdapter callback = new LocationListenerAdapter() {
                @Override
                public void onLocationChanged(final Location newLocation) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null fix is reported as missing location services, and the map
                                // is not moved.
                                if (newLocation == null) {
                                    if (listener != null)
                                        listener.showMessage(T.dashboardCards.alertCardRalveTorNoLocationServices);
                                    return;
                                }
                                updateLocation(newLocation);
                                LatLng ll = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
                                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 13));
                                MyLocationData locData = new MyLocationData.Builder()
                                        .accuracy(10)
                                        .direction(200)
                                        .latitude(ll.latitude)
                                        .longitude(ll.longitude)
                                        .build();
                                if (baiduMap.isMyLocationEnabled() && locData != null) {
                                    baiduMap.setMyLocationData(locData);
                                }
                            }
                        });
                    }
                }
            };

            locationCallback = new ValueHolder<>(callback);
            locator = new OneTimeLocationSupplier(null, locationCallback);
            // battery saving for station locator map view.
            locator.setBatterySaving(true);
        }
        locator.requestSingleUpdate(null);
    }

    /**
     * With a station, the listener shows the route at once, and the pin and distance come only
     * after the store succeeds while the activity is still alive. location must be non-null in
     * that case, because the success callback reads its coordinates. A null station sends a null
     * message instead.
     */
    protected void drawRoute(final Station station, final Location location) {
        if (station != null) {
            // The attached activity must be an MGActivity, or this cast throws ClassCastException.
            MGActivity mgActivity = (MGActivity) activity;
            if (listener != null) {
                listener.showRoute(station);
            }
            StationRepository.updateClosestStation(location,station, new DatabaseCallback<Void>(mgActivity){
                @Override
                public void onFailure(ApiError error) {
                    error.logError("failure in drawing route");
                }

                @Override
                public void onFinish() {
                    // donothing
                }

                @Override
                public void onDatabaseSuccess(Void temp) {
                    if (activity != null && !AppDeviceInfo.isActivityGone(activity)) {
                        LatLng curLoc = new LatLng(location.getLatitude(), location.getLongitude());
                        updateRoute(curLoc, station);
                    }
                }
            });
        } else {
            if (listener != null)
                listener.showMessage(null);
        }
    }

    protected void notifyNoStations() {
        if (activity != null) {
            listener.showMessage(T.dashboardCards.textCardRalveTorNoStations);
        }
    }

    /**
     * Uses LocationHelper.getCurrentLocation rather than waiting for a fix. When that returns null
     * the map stays where it is, and when it returns a location the map zooms to level 12.
     */
    public void centerOnLastLocation() {
        final Location lastKnown = LocationHelper.getCurrentLocation();
        if (lastKnown != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lastKnown.getLatitude(), lastKnown.getLongitude()), 12));
        }
    }

    /**
     * The listener hears that data was cleared before it hears that stations were cleared.
     */
    protected void resetCard() {
        if (listener != null) {
            listener.onDataCleared();
            listener.onStationsCleared();
        }
    }

    public void setListener(MapCardCallback listener) {
        this.listener = listener;
    }

    public void clearLocator() {
        this.locator = null;
    }

    /**
     * Adds a pin overlay without removing earlier ones, so repeated calls stack markers until
     * release clears the map. The pin drawable uses variant 1 when useAltIcon is true and 0
     * otherwise. Exceptions, such as a null station, are printed and swallowed.
     */
    public void showStation(Station station) {
        try {
            LatLng ll = new LatLng(station.getLatitude(), station.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(StationPinHelper.getPinDrawable(station, true, useAltIcon() ? 1 : 0)))
                    .position(ll);

            baiduMap.addOverlay(markerOptions);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 13));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the station pin uses the alternative icon.
     */
    protected abstract boolean useAltIcon();

    /**
     * Do anything must happen when locator gives a good location
     */
    protected abstract void onLocationUpdated(Location location);

    /**
     * Distance and duration are sent only when curLoc is non-null, but the pin is drawn either
     * way. station must not be null.
     */
    public void updateRoute(LatLng curLoc, final Station station) {
        if (curLoc != null) {
            if (listener != null) {
                listener.setDistance(station.getDistance());
                listener.setDuration(station.getDuration());
            }
        }

        showStation(station);
    }
}
