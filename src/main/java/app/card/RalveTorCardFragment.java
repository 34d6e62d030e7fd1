/*
 * Dashboard card for the RalveTor card type that shows the nearest station on a map together with
 * distance and duration texts. onCreateView binds the views, creates a StationMapController with
 * this fragment as its callback and starts tracking when fine location permission is held. Public
 * methods such as setDistance, setDuration, showRoute and onMapLocationChanged take results and
 * keep the last texts, station and user location. Location updates are requested only after the
 * local user agreement and a location permission, and are removed on pause or when the card is
 * hidden. updateCard chooses between a fresh load and replaying the kept texts using the shared
 * refresh stamp and a 30-second interval.
 */
package app.card;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.NavigationUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.business.StationRepository;
import app.business.UserAgreementDialog;
import callback.DatabaseCallback;
import error.ApiError;
import app.listener.CardClickListener;
import app.log.NetworkMonitor;
import app.session.AppEnvironment;
import app.session.AppSession;

public abstract class RalveTorCardFragment extends HomeCardFragment implements RalveTorCallback, LocationListener {

    protected MGTextView titleView;
    protected MGTextView distanceView;
    protected MGTextView badgeView;
    protected RelativeLayout mapOverlay;

    protected View badgeLoader;
    protected ViewGroup titleContainer;
    protected ViewGroup badgeLayout;
    protected ViewGroup badgeTextContainer;
    protected View mapContainer;
    protected MGTextView noStationsTitle;
    protected MGTextView noStationsSubtitle;
    protected ImageView mapScreenshot;

    /**
     * While this is 0, updateCard shows the loading text on a fresh load; a distance unit change
     * sets it back to 0.
     */
    private long lastUpdateTime;
    protected StationMapController mapController;

    /**
     * Last distance and duration texts, replayed by updateCard when no fresh load is due;
     * distanceText also decides whether setDuration shows the badge.
     */
    private String distanceText;
    private String badgeText;
    private Station station;
    private Location location;

    private LocationManager locationManager;
    /**
     * Set once startTracking has run; resume, provider re-enable and updateCard use it to choose
     * between restarting the controller and showing the no-stations state.
     */
    private boolean locationStarted;
    private int distanceUnit;

    /**
     * Set by a non-null showMessage, so a later missing distance shows the no-location-services
     * text instead of the no-stations text.
     */
    private boolean hasError = false;

    protected GoogleMap.SnapshotReadyCallback snapshotCallback;

    protected abstract void setupViews();

    public abstract StationMapController createMapController(Activity activity, RalveTorCardFragment callback, View v);

    public abstract void showNoStation();

    protected abstract void openRalveTor();

    protected void setLoadingVisible(boolean show) {
        // Touches the loader only while the fragment is attached; hiding uses INVISIBLE, so the
        // layout keeps its space.
        if (getActivity() != null) {
            badgeLoader.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public abstract void trackClick();

    public void setDistance(String distance) {
        // Both null and the literal string "null" count as no distance; then distanceText keeps
        // its previous value and the shown text depends on hasError.
        if (distance == null || distance.equals("null")) {
            if (hasError) {
                distanceView.setText(T.dashboardCards.alertCardRalveTorNoLocationServices);
            } else {
                distanceView.setText(T.dashboardCards.textCardRalveTorNoStations);
            }
        } else {
            distanceText = distance;
            distanceView.setText(StringUtils.format(T.dashboardCards.textCardRalveTorDistance, distance));
        }
    }

    public void setDuration(String duration) {
        // The duration badge appears only once a real distance has been stored; either way the
        // loader is hidden.
        if (distanceText != null && !distanceText.equals("null")) {
            badgeText = duration;
            badgeView.setText(duration);
            badgeLayout.setVisibility(View.VISIBLE);
            badgeTextContainer.setVisibility(View.VISIBLE);
            setLoadingVisible(false);
        } else {
            setLoadingVisible(false);
        }
    }

    public void showMessage(String message) {
        // A non-null message is toasted only while the host is running and this card is active on
        // the dashboard, but it always replaces the distance text and sets hasError; null clears
        // the error and shows the no-stations text without the badge.
        if (message != null) {
            if (homeActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) homeActivity;
                if (baseActivity.isStateRunning() && isCardVisible()) {
                    Toast toast = Toast.makeText(baseActivity, message, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            distanceView.setText(message);
            hasError = true;
        } else {
            hasError = false;
            distanceView.setText(T.dashboardCards.textCardRalveTorNoStations);
            badgeTextContainer.setVisibility(View.GONE);
        }

        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        // Shows the map container and hides the overlay before updateCard decides whether a load
        // is due.
        mapContainer.setVisibility(View.VISIBLE);

        mapOverlay.setVisibility(View.GONE);

        updateCard();
    }

    public void onMapClicked() {
        if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
            GAEvent.DashboardRalveTorClickCardImage.send();
        } else {
            GAEvent.DashboardWhereToBuyClickCardImage.send();
        }
        trackClick();
        openRalveTor();
    }

    /**
     * The title opens the full screen and the badge layout opens directions to the station;
     * onPause calls reset() on this listener.
     */
    private CardClickListener clickListener = new CardClickListener() {

        @Override
        public void onCardClick(View view) {
            if (view.getId() == R.id.card_title_view_container) {
                onTitleClick();
            } else if (view.getId() == R.id.card_badge_layout) {
                navigateToStation();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_for_station_locator, container, false);

        titleView = (MGTextView) rootView.findViewById(R.id.card_title_view);
        distanceView = (MGTextView) rootView.findViewById(R.id.card_text_view);
        badgeView = (MGTextView) rootView.findViewById(R.id.card_badge_view);
        mapOverlay = (RelativeLayout) rootView.findViewById(R.id.transparent_image);
        badgeLayout = (ViewGroup) rootView.findViewById(R.id.card_badge_layout);
        titleContainer = (ViewGroup) rootView.findViewById(R.id.card_title_view_container);
        badgeTextContainer = (ViewGroup) rootView.findViewById(R.id.card_badge_text_container);
        badgeLoader = rootView.findViewById(R.id.card_badge_loader);
        mapContainer = rootView.findViewById(R.id.card_image_container_map);
        noStationsTitle = (MGTextView) rootView.findViewById(R.id.title_no_available_sl);
        noStationsSubtitle = (MGTextView) rootView.findViewById(R.id.subtitle_no_available_sl);
        mapScreenshot = (ImageView) rootView.findViewById(R.id.card_image_container_map_screenshot);

        // A controller left from an earlier view is released before a new one is created for this
        // root view.
        if (this.mapController != null) {
            this.mapController.release();
        }
        this.mapController = createMapController(getActivity(), this, rootView);
        // The unit in effect now; updateCard compares against it to notice a change and tell the
        // controller.
        distanceUnit = AppSession.getLocalConfig().getDistanceUnit();
        setupViews();

        // Without analytics or Play services the title and badge get no click listener.
        if (AppDeviceInfo.isAnalyticsEnabled() || AppDeviceInfo.isPlayServicesAvailable()) {
            titleContainer.setOnClickListener(clickListener);
            badgeLayout.setOnClickListener(clickListener);
        }

        // Only fine permission starts tracking here, while requestLocation itself also accepts
        // coarse permission.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startTracking();
        }

        // The snapshot bitmap is shown over the map; onDataCleared hides it again one second
        // later.
        snapshotCallback = new GoogleMap.SnapshotReadyCallback() {

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                mapScreenshot.setVisibility(View.VISIBLE);
                mapScreenshot.setImageBitmap(snapshot);
            }
        };

        return rootView;
    }

    public void startTracking() {
        // Set first so later resume and provider events know tracking was requested, even if
        // requestLocation returns early for lack of agreement or permission.
        locationStarted = true;
        mapController.start();
        requestLocation();
        NetworkMonitor.notifyCurrentState(this);
    }

    private void stopLocationUpdates() {
        // Removes updates only after tracking started and a manager was fetched; the manager stays
        // set, so the next requestLocation registers again.
        if (locationStarted) {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        }
    }

    private void navigateToStation() {
        // Directions need both the user's location from onMapLocationChanged and a station from
        // showRoute.
        if (location == null || station == null) {
            Toast.makeText(getActivity(), T.ralveTorSearch.noStationsFound, Toast.LENGTH_LONG).show();
            return;
        }

        NavigationUtils.openDirections(getActivity(), location, station.getLocation());
        GAEvent.DashboardRalveTorStartNavigation.send();
    }

    private void onTitleClick() {
        if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
            GAEvent.DashboardRalveTorClickCardSubtitle.send();
        } else {
            GAEvent.DashboardWhereToBuyClickCardSubtitle.send();
        }
        trackClick();
        openRalveTor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller outlives the view and is released here, after super.onDestroy.
        if (mapController != null) {
            mapController.release();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the controller's listener before the fragment's views are destroyed.
        mapController.setListener(null);

        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        new StringBuilder().append( "onProviderEnabled ").append(provider);
        // A re-enabled provider restarts the controller only when tracking was started.
        if (locationStarted) {
            mapController.start();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets the click listener, drops location updates and stops the controller;
        // onResume requests location again only when tracking had started.
        clickListener.reset();
        stopLocationUpdates();

        if (mapController != null) {
            mapController.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationStarted) {
            requestLocation();
            NetworkMonitor.notifyCurrentState(this);
        } else {
            // Without tracking the card shows the no-stations state, since showMessage(null) also
            // clears any error.
            showMessage(null);
        }
    }

    @Override
    public void loadNearestStation() {
        // Starts with the no-internet text and no badge; the database callback then hands the
        // station to the controller or falls back to showNoStation.
        distanceView.setText(T.generalAlerts.alertNoInternet);
        badgeTextContainer.setVisibility(View.GONE);

        StationRepository.loadClosestStation(new DatabaseCallback<StationRepository.ClosestStation>(homeActivity) {

            @Override
            public void onFailure(ApiError error) {
                showNoStation();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onDatabaseSuccess(StationRepository.ClosestStation result) {
                Station station = result.getStation();
                CurrentContext context = result.getCurrentContext();

                // Both a station and a current context are required, and a missing controller also
                // falls back to showNoStation.
                if (station == null || context == null) {
                    showNoStation();
                } else if (mapController != null) {
                    mapController.showStation(station);
                } else {
                    showNoStation();
                }
            }
        });
    }

    @Override
    public void onCardVisible() {
        updateCard();
        // updateCard reads the stamp before this line, so when refreshIfStale fires after 31 s the
        // elapsed 31000 > 30000 triggers a fresh load; the stamp then moves to now.
        lastRefreshTimes.put(getCardType(), System.currentTimeMillis());
    }

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.RalveTor;
    }

    @Override
    protected long getRefreshInterval() {
        // 30 seconds, far shorter than the news card's five minutes.
        return 30 * 1000L;
    }

    @Override
    public void onCardHidden() {
        stopLocationUpdates();
    }

    private void updateCard() {
        // Offline, updateCard changes nothing on the card.
        if (NetworkMonitor.isOnline()) {
            // A changed unit is passed to the controller, and zeroing lastUpdateTime brings back
            // the loading text.
            if (distanceUnit != AppSession.getLocalConfig().getDistanceUnit()) {
                distanceUnit = AppSession.getLocalConfig().getDistanceUnit();
                mapController.onDistanceUnitChanged();
                lastUpdateTime = 0;
            }
            // A fresh load runs when the stamp is older than 30000 ms or was written in this same
            // millisecond; a stamp 10 s old gives 10000, which meets neither condition, so the
            // kept distance and duration texts are re-applied instead.
            if (System.currentTimeMillis() - lastRefreshTimes.get(getCardType()) > getRefreshInterval() || System.currentTimeMillis()
                    - lastRefreshTimes.get(getCardType()) == 0) {
                if (lastUpdateTime == 0) {
                    distanceView.setText(T.dashboardCards.textCardRalveTorLoading);
                }
                setLoadingVisible(true);
                if (locationStarted) {
                    mapController.start();
                } else {
                    showMessage(null);
                }
                badgeTextContainer.setVisibility(View.GONE);
            } else {
                setDistance(distanceText);
                setDuration(badgeText);
            }
        }
    }

    // hides the map snapshot after one second
    public void onDataCleared() {
        // posting through the image view runs the hide on the UI thread.
        mapScreenshot.postDelayed(new Runnable() {

            @Override
            public void run() {
                mapScreenshot.setVisibility(View.GONE);
            }
        }, 1000);
    }

    public void showRoute(Station station) {
        this.station = station;
    }

    public void onMapLocationChanged(Location location) {
        this.location = location;
    }

    private void requestLocation() {
        // Nothing is requested until the user agreement has been accepted locally.
        if (!UserAgreementDialog.isAgreedLocally(getActivity())) {
            return;
        }
        // Returns only when both checks fail, so one passing check, fine or coarse, is
        // enough.
        if ((androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
        {
            return;
        }

        // The manager is fetched only on the first call that gets this far. Updates are
        // registered on every such call.
        if (locationManager == null) {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }
        {
            // prefer GPS, fall back to the network provider
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Thresholds of 0 ms and 0 m ask for updates as often as the provider delivers
                // them; if neither provider is enabled, nothing is registered.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }
    }

}
