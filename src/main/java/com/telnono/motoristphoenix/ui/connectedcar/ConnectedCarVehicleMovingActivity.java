/*
 * Shows an error screen with an alert icon while connected to the car and decides when to leave
 * it. Creation stores the result of l.a().a(2) in isStationary and, if the market configuration
 * exists and marketIsNotSet is false, schedules a delayed station lookup through handler. While
 * resumed and isStationary, it passes itself and 2 to l.a().a and undoes that with l.a().b on
 * pause. A call to a(2, data) with value false either finishes or starts a lookup. hidePopup
 * searches stations near the last known location, filters them by range, and then opens an error
 * message, finishes, or schedules the next lookup, with isLookupPending keeping lookups from
 * overlapping.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.bosch.myspin.serversdk.p;
import com.bosch.myspin.serversdk.vehicledata.a_2;
import com.telnono.motoristphoenix.business.ZalmevoBusinessUtils;
import stationsearch.ClosestStationsAroundLocationParam;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.ralvetor.Amenity;
import com.cynovia.common.model.ralvetor.Station;
import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.cynovia.common.util.StationUtils;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ConnectedCarVehicleMovingActivity extends BaseConnectedCarActivity implements p {

    private Handler handler;
    /**
     * Null unless the intent carries "station_id". While it is null, any in-range station counts
     * as a match in hidePopup.
     */
    private String stationId;

    private boolean isStationary;
    /**
     * Set when a search starts and cleared only once a matching station is found and the value is
     * not false. On the error, out-of-range and exception paths it stays true, which blocks both
     * the vehicle callback and further scheduled lookups.
     */
    private boolean isLookupPending = false;

    /**
     * True shows fixed English texts, skips station lookups and makes an unplug simply finish.
     */
    private boolean marketIsNotSet;

    public static void start(Activity activity) {
        launch(activity, null, false);
    }

    public static void startWithMarketFlag(Activity activity, boolean marketSet) {
        // Always launches with marketIsNotSet true.
        launch(activity, null, true);
    }

    private static void launch(Activity activity, Station initialData, boolean marketIsNotSet) {
        Intent intent = new Intent(activity, ConnectedCarVehicleMovingActivity.class);
        intent.putExtra("market_is_not_set", marketIsNotSet);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the activities above
        // it closed and gets onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started for a result with request code 10, so the RESULT_OK set in a(...) is what the
        // caller receives.
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_connectedcar_mp_error);

        // Get data from the intent
        Bundle b = getIntent().getExtras();
        // Without extras, both fields keep their defaults of null and false.
        if (b != null) {
            stationId = b.getString("station_id");
            marketIsNotSet = b.getBoolean("market_is_not_set");
        }

        TextView title = (TextView) findViewById(R.id.title);
        TextView message = (TextView) findViewById(R.id.message);
        if (marketIsNotSet) {
            title.setText("Vehicle not stationary");
            message.setText("Fill Up & Go is only available in a stationary vehicle for safety reasons. Please stop your vehicle to continue.");
        } else {
            title.setText(T.connectedCar.vehicleMovingTitle);
            message.setText(T.connectedCar.vehicleMovingSubtitle);
        }
        ((GifImageView) findViewById(R.id.icon)).setImageResource(R.drawable.icon_alert_red_1);
        ((ImageView) findViewById(R.id.close_icon)).setVisibility(View.GONE);
        try {
            // A MySpinException counts as false, and then neither the resume nor the pause call to
            // l.a() is made.
            isStationary = l.a().a(2);
        } catch (MySpinException e) {
            isStationary = false;
        }
        // The handler must exist before scheduleStationRefresh posts to it.
        handler = new Handler();

        if (isMarketAvailable()) {
            scheduleStationRefresh();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super and does not replace the intent, so a reused instance keeps the extras
        // and state it was created with.
        super.onNewIntent(intent);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        if (!connectedToCar) {
            finish();
        } else if (isStationary) {
            try {
                l.a().a(this, 2);
            } catch (MySpinException e) {
                String msg = "Error on registerVehicleDataListenerForKey " + e;
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // Guarded by the same isStationary as onResumeBase, so the pause call pairs with the
        // resume call.
        if (isStationary) {
            try {
                l.a().b(this, 2);
            } catch (MySpinException e) {
                String msg = "Error on unregisterVehicleDataListenerForKey " + e;
            }
        }
    }

    @Override
    public final void a(long vehicleDataIdentifier, a_2 vehicleData) {
        // Ignored while a lookup is pending. RESULT_OK is set before either branch, so the caller
        // gets it whether this screen finishes now or after a later lookup.
        if (vehicleDataIdentifier == 2L) {
            if (vehicleData.a("value") &&
                    !(Boolean) vehicleData.b("value")) {
                if (!isLookupPending) {
                    setResult(Activity.RESULT_OK);
                    if (isMarketAvailable()) {
                        hidePopup();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onCmbApiEvent(CmbApi subscription) {
        // nothing to do here

    }

    @Override
    public final void showNoInternetPopup() {
        // do nothing
    }

    /**
     * Returns with no effect when offline or with no last known location. isLookupPending then
     * stays false but nothing is rescheduled, so the periodic lookup stops.
     */
    public final void hidePopup() {
        if (NetworkUtils.isNetworkAvailable()) {
            final Location lastKnownLocation = LocationProvider.getLastLocation();

            if (lastKnownLocation != null) {
                // Set before the asynchronous search so the vehicle callback and the refresh
                // runnable stay idle until the result is handled.
                isLookupPending = true;

                ClosestStationsAroundLocationParam request =
                        new ClosestStationsAroundLocationParam(lastKnownLocation.getLatitude(),
                                lastKnownLocation.getLongitude(),
                                (float) AppSettings.getConfig().getRalveTor().getSearchRadius(),
                                AppSettings.getConfig().getRalveTor().getSearchLimit()
                        );

                List<Amenity> amenities = new ArrayList<>();
                Amenity amenity = new Amenity();
                amenity.setId(920);
                amenities.add(amenity);

                request.setAmenities(amenities);
                ZalmevoBusinessUtils.searchStations(request, new WebServiceCallback((byte) 0) {
                    @Override
                    public final void onSuccess(Object response) {
                        List<Station> stations = (List<Station>) response;

                        if (stations != null && stations.size() > 0) {
                            // The range passed to filterStationsInRange comes from
                            // getConnectedCarStationCheck, boxed as a Long. Only the first station
                            // left is compared with stationId.
                            List<Station> ministations = StationUtils.filterStationsInRange(stations, lastKnownLocation, Long.valueOf(AppSettings.getConfig().getMobilePayments().getConnectedCarStationCheck()));
                            if (ministations.size() > 0) {
                                // For example, stationId "A" with first in-range station "B" opens
                                // the out-of-range message, while a null stationId skips this
                                // check.
                                if (stationId != null && !ministations.get(0).getMppStationId().equals(stationId)) {
                                    // go to message screen
                                    ConnectedCarMessageActivity.launch(ConnectedCarVehicleMovingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.OUT_OF_RANGE_VEHICLE_MOVING);
                                } else {
                                    try {
                                        // Re-reads l.a().b(2) directly: a present, false value
                                        // finishes, and anything else clears the pending flag and
                                        // schedules another lookup. A MySpinException leaves the
                                        // flag set, so no further lookups run.
                                        a_2 data = l.a().b(2);
                                        if (data.a("value") &&
                                                !(Boolean) data.b("value")) {
                                            finish();
                                        } else {
                                            isLookupPending = false;
                                            scheduleStationRefresh();
                                        }
                                    } catch (MySpinException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // go to message screen
                                ConnectedCarMessageActivity.launch(ConnectedCarVehicleMovingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.OUT_OF_RANGE_VEHICLE_MOVING);
                            }
                        } else {
                            // go to message screen
                            ConnectedCarMessageActivity.launch(ConnectedCarVehicleMovingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.OUT_OF_RANGE_VEHICLE_MOVING);
                        }
                    }

                    // A failed search opens the generic error message and, like the out-of-range
                    // paths, leaves isLookupPending true.
                    @Override
                    public final void onFailure(WebServiceFailure failure) {
                        // go to message screen
                        ConnectedCarMessageActivity.launch(ConnectedCarVehicleMovingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.GENERIC_ERROR);
                    }

                }, true);
            }
        }
    }

    private boolean isMarketAvailable() {
        return AppSettings.getConfig() != null &&
                AppSettings.getConfig().getMobilePayments() != null &&
                !marketIsNotSet;
    }

    /**
     * The delay comes from getConnectedCarNearestStationRefresh, in milliseconds. Every caller
     * runs only after isMarketAvailable held, so the config getters are non-null at that point.
     * The runnable rechecks isStateRunning and isLookupPending when it fires, because both may
     * change during the delay.
     */
    private void scheduleStationRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStateRunning() && !isLookupPending) {
                    hidePopup();
                }
            }
        }, AppSettings.getConfig().getMobilePayments().getConnectedCarNearestStationRefresh());
    }

    @Override
    protected final void navigateOnUnplug() {
        // With marketIsNotSet, an unplug only finishes this screen instead of running the base
        // navigation.
        if (!marketIsNotSet) {
            super.navigateOnUnplug();
        } else {
            finish();
        }
    }
}
