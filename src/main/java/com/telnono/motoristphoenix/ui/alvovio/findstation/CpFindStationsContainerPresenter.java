/*
 * Turns the device location into a nearby-station search and tells the activity which screen or
 * error to show. locate checks the network first, then a cached fix, then location services and
 * GPS. Only after those checks does it start a one-time location request, whose listener either
 * searches or reports a missing location. searchStations runs the configured nearby query and ends
 * in one of three outcomes: no stations, stations of which none supports mobile payments, or a
 * list to show. Location timeouts reach handleLocationFailure through the activity. The location
 * request stays in a field between calls and is cleared after each delivered fix.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.Manifest;
import android.app.Activity;
import android.location.Location;

import app.locator.NearbyStations;
import app.log.ConnectionErrorHelper;
import app.log.Logger;
import app.log.NetworkMonitor;
import app.session.AppSession;
import app.nortaren.StationFilter;
import app.utils.LocationFilters;
import compat.PermissionChecker;
import location.LocationHelper;
import location.LocationListenerAdapter;
import location.OneTimeLocationSupplier;
import timing.GaTimingHelper;
import callback.ServerCallback;
import error.ApiError;

import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.LocationUtils;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAAction;
import com.cynovia.common.util.googleanalitics.GACategory;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GALabel;

import java.util.HashMap;
import java.util.List;

/**
 * Searches stations by location, or reports an error cause to the view
 */

public class CpFindStationsContainerPresenter implements SSOCFLoginFragment.LoginResultListener {

    /**
     * The activity this presenter drives; every outcome is reported through its show methods.
     */
    private CpFindStationsContainerActivity view;
    /**
     * Created on first use by requestLocationUpdates and set back to null by the listener after a
     * fix. A later request therefore builds a new one with the current configured timeout.
     */
    private OneTimeLocationSupplier locationRequest;
    /**
     * List of reasons why a call for next stations could fail
     */
    protected enum ErrorCause {
        NO_PERMISSIONS("no permissions"),
        NoLocation("Cannot get location"),
        NoGpsEnabled("No gps enabled"),
        Timeout("Timeout"),
        ServerError("Server error"),
        NoStationsFound("No stations found"),
        NoNetworkAvailable("No network available");


        String getDescription() {
            return description;
        }

        /**
         * Readable text for each cause; showError switches on the constant itself rather than on
         * this text.
         */
        private String description;

        ErrorCause(String description) {

            this.description = description;
        }
    }


    public CpFindStationsContainerPresenter(CpFindStationsContainerActivity view) {
        this.view = view;
    }


    /**
     * Requests a single location update
     */
    private void requestLocationUpdates() {
        // An active request is reused, so calling this while a fix is pending asks the same
        // supplier again.
        if (locationRequest == null) {
            ValueHolder<LocationListenerAdapter> locationHolder = new ValueHolder<>(new SingleLocationListener());
            locationRequest = new OneTimeLocationSupplier(null, locationHolder);
            locationRequest.setFilter(LocationFilters.createLocationFilter());
            // The configured timeout is in seconds, and 0 keeps the supplier's default. For
            // example, 20 becomes 20000 ms; the long literal keeps the product in long arithmetic.
            int timeout = AppSession.getLocalConfig().getMobilePaymentsChina().getLocationApi();

            if (timeout != 0) {
                locationRequest.setTimeout(timeout * 1000L);
            }
        }
        // The activity passed here implements OneTimeLocationSupplier.TimeoutListener and forwards
        // timeouts to handleLocationFailure.
        locationRequest.requestSingleUpdate(view);

    }

    private class SingleLocationListener extends LocationListenerAdapter {
        @Override
        public void onLocationChanged(Location location) {
            if (locationRequest != null) {
                // The supplier is stopped before the fix is handled.
                locationRequest.stop();
            }

            if (LocationFilters.isUsableLocation(location)) {
                searchStations(location);
            } else {
                view.showError(CpFindStationsContainerPresenter.ErrorCause.NoLocation);
            }

            // The field is cleared after handling, whatever the outcome, so the next locate builds
            // a new supplier.
            locationRequest = null;

        }

    }



    private void searchStations(Location location) {
        GAEvent.CpStationSearchStarted.send();

        // Any earlier transaction timer is cancelled, so a repeated search starts timing from now.
        GaTimingHelper.cancelMeasuring(GAAction.SearchTransactionTimeStartToComplete.toString());
        GaTimingHelper.startMeasuring(GAAction.TimeToSearch.toString(), GACategory.MobilePaymentsSearch.toString());
        GaTimingHelper.startMeasuring(GAAction.SearchTransactionTimeStartToComplete.toString(), GACategory.MobilePaymentsPurchase.toString());

        NearbyStations.findNearbyWithConfig(location, new ServerCallback<List<Station>>() {
            @Override
            public void onServerSuccess(List<Station> stations) {
                // TimeToSearch stops here on success and is cancelled on failure; the transaction
                // timer keeps running past this method.
                GaTimingHelper.stopMeasuring(GAAction.TimeToSearch.toString(), null);
                if (stations == null || stations.size() == 0) {
                    GAEvent.CpStationSearchResult.send("None");
                    // Nothing matched the configured search, so a second, unfiltered query is run.
                    // Its first entry is reported and shown as the nearest station, with its id
                    // and distance.
                    NearbyStations.findNearby(location, new ServerCallback<List<Station>>() {
                        @Override
                        public void onServerSuccess(List<Station> allStations) {
                            // Only this inner callback checks that the activity is still alive. A
                            // null or empty list still shows the no-stations screen, without a
                            // nearest station.
                            boolean isActivityAlive = !AppDeviceInfo.isActivityGone(view);
                            if (allStations != null && !allStations.isEmpty() && isActivityAlive) {
                                HashMap<String, Object> extras = new HashMap<String, Object>();
                                extras.put("lat", location.getLatitude());
                                extras.put("long", location.getLongitude());
                                extras.put("accuracy", location.getAccuracy());
                                extras.put("nearestStationId", allStations.get(0).getId());
                                extras.put("nearestStationDistance", allStations.get(0).getDistanceValue());
                                CrashReporting.getInstance().recordLoyaltyEvent(extras, true, "LocationNoStationFound");
                                view.showNoStationsFound(allStations.get(0));
                            } else if (isActivityAlive) {
                                view.showNoStationsFound(null);
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            // Failure handling is left to ServerCallback's default.
                            super.onFailure(error);
                        }
                    });

                } else if (!StationFilter.hasMobilePaymentsStation(stations)) {

                    // Stations exist but none supports mobile payments; the first station's id
                    // goes into the event.
                    GAEvent.CpStationSearchResult.send("None");
                    HashMap<String, Object> extras = new HashMap<String, Object>();
                    extras.put("lat", location.getLatitude());
                    extras.put("long", location.getLongitude());
                    extras.put("nearestStationId", stations.get(0).getId());
                    CrashReporting.getInstance().recordLoyaltyEvent(extras, true, "LocationStationFoundNoMobilePayments");
                    view.showStationWithoutMobilePayments();
                } else {
                    // Logs the position and accuracy, then shows the list together with the fix
                    // used for the search.
                    GAEvent.CpStationSearchStationSearchCompleted1.send(GALabel.locationToString(location));
                    GAEvent.CpStationSearchStationSearchCompleted2.send(location.getAccuracy());
                    view.showStationsFound(stations, location);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                GaTimingHelper.cancelMeasuring(GAAction.TimeToSearch.toString());
                super.onFailure(error);
            }
        });
    }

    private void startSearch() {
        view.showSearching();
        locate();
    }

    /**
     * Checks run in this order: offline gives NoNetworkAvailable; a usable cached fix searches at
     * once; location services off gives NoLocation; GPS off gives NoGpsEnabled. Only then is a new
     * fix requested. Example: online, no usable cached fix, services and GPS on leads to
     * requestLocationUpdates.
     */
    public void locate() {
        if (NetworkMonitor.isOnline()) {
            Location location = LocationHelper.getCurrentLocation();
            if (LocationFilters.isUsableLocation(location)) {
                Logger.logInfo("MpStationInRange", "Location obtained from last GPS location");


                searchStations(location);

            } else {
                if (LocationUtils.isLocationEnabled()) {
                    if (!LocationUtils.isGpsEnabled()) {
                        view.showError(CpFindStationsContainerPresenter.ErrorCause.NoGpsEnabled);
                    } else {
                        requestLocationUpdates();
                    }
                } else {
                    view.showError(CpFindStationsContainerPresenter.ErrorCause.NoLocation);
                }
            }
        } else {
            view.showError(CpFindStationsContainerPresenter.ErrorCause.NoNetworkAvailable);
        }
    }

    public void handleLocationFailure() {
        // Missing fine-location permission (0 means granted) or location services off both give
        // NoLocation. GPS off gives NoGpsEnabled, and only with everything on is the failure
        // reported as a Timeout.
        boolean hasGeoLocationPermissionFeature = PermissionChecker.checkPermission(view, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
        if (!LocationUtils.isLocationEnabled() || !hasGeoLocationPermissionFeature) {
            view.showError(CpFindStationsContainerPresenter.ErrorCause.NoLocation);
        } else {
            if (!LocationHelper.isGpsEnabled()) {
                view.showError(CpFindStationsContainerPresenter.ErrorCause.NoGpsEnabled);
            } else {
                view.showError(CpFindStationsContainerPresenter.ErrorCause.Timeout);
            }
        }
    }

    public void onHelpClicked() {
        GAEvent.CpStationSearchOverlayHelpClick.send();
        view.openHelpCenter();
    }

    public void onReceiptsClicked() {
        GAEvent.CpStationSearchOverlayReceiptsClick.send();
        // The receipts screen opens only once the helper reports the device online.
        ConnectionErrorHelper.handleConnectionError(view, new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity context) {
                view.openReceipts();
            }
        });
    }

    /**
     * Also called by the activity's onRetry; the views are bound before the searching screen is
     * shown.
     */
    public void start() {
        view.bindViews();
        startSearch();
    }

    @Override
    public void onLoginFinished() {
        // Restarts the search once login finishes.
        if(view != null) {
            startSearch();
        }
    }
}
