/*
 * Runs the station-search flow in a single fragment container. The presenter handles location and
 * search and calls back into this activity's show methods, which swap the container's fragment or
 * open dialogs. onCreateBase creates the presenter and calls start, which binds the toolbar views,
 * shows the searching screen and begins locating. Fragments report back through stationListener: a
 * found list leads to the map, and a selected station leads to either the selection screen or a
 * no-mobile-payment screen. Dialogs that open system or app settings return through
 * onActivityResult, which runs locate again. currentScreen records the visible step so the close
 * event can report it.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.log.Logger;
import app.permissions.PermissionManager;
import app.session.AppSession;
import callback.AnySuccessCallback;
import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.ui.alvovio.help.CpHelpMenuActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;
import location.LocationHelper;
import location.OneTimeLocationSupplier;
import torlanex.StationMapFragment;
import ralsatra.GlobalH5ContainerFragment;
import compat.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Waits for a location and searches the stations around.
 */

public class CpFindStationsContainerActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener, NoStationsFoundFragment.RetryListener, OneTimeLocationSupplier.TimeoutListener {

    /**
     * Log tag used when a fragment commit fails in showFragment.
     */
    private static final String TAG = CpFindStationsContainerActivity.class.getSimpleName();

    private CpFindStationsContainerPresenter presenter;
    /**
     * Read from the launching intent and again in onNewIntent; when true, bringing the activity
     * forward pops the back stack.
     */
    private boolean multipleStations;
    /**
     * Last list delivered through onStationsUpdated. showStationMap passes this field to the map
     * fragment as it stands, and it is null until that first call.
     */
    private ArrayList<Station> stations;
    /**
     * Screen label sent with the close-button analytics event. Each show method sets it before
     * swapping fragments, for example "ServiceSelection" while a station is selected.
     */
    private String currentScreen = "Search";


    /**
     * Interface to receive events from layer below
     */
    public interface StationListener {

        /**
         * Called when the stations get updated
         * @param stations a list of station objects
         */
        void onStationsUpdated(ArrayList<Station> stations);

        /**
         * Called when a station is selected
         * @param stations a list of station objects
         * @param lastStationSelected index of the selected station in the list
         * @param resultType search result type
         */
        void onStationSelected(ArrayList<Station> stations, int lastStationSelected, int resultType);

        /**
         * Called when map is requested by the user
         */
        void onMapRequested();
    }


    /**
     * Passed to every result fragment, so lower screens can move the flow forward without holding
     * the presenter.
     */
    private StationListener stationListener = new StationListener() {
        @Override
        public void onStationsUpdated(ArrayList<Station> stationsFound) {
            // Stored in the field so that showStationMap, reached through onMapRequested, can pass
            // it on.
            stations = stationsFound;
            onMapRequested();
        }

        @Override
        public void onStationSelected(ArrayList<Station> stations, int id, int resultType) {

            // The parameter shadows the field, so the list and index come from the calling
            // fragment. A station without mobile payments sends an analytics event with its id and
            // opens the no-mobile-payment screen. Any other station opens the selection screen,
            // the only screen put on the back stack.
            if (!stations.get(id).isMobilePaymentsStation()) {
                GAEvent.CpStationSearchResultsPurchaseFuel.send(stations.get(id).getId());
                showNoMobilePaymentStation();
            } else {
                showStationSelection(stations, id, resultType);
            }
        }

        @Override
        public void onMapRequested() {
            showStationMap();
        }
    };


    /**
     * Starts this activity.
     *
     * @param context
     */
    public static void start(Context context) {
        // Adds no flags or extras, so onCreateBase reads multipleStations as false.
        Intent intent = new Intent(context, CpFindStationsContainerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Brings this activity to the top of the stack, clearing the activities above it
     *
     * @param context
     */
    public static void startForMultipleStations(Context context, boolean isMultipleStation) {
        Intent intent = new Intent(context, CpFindStationsContainerActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a running instance receives onNewIntent() instead of
        // being recreated. onNewIntent() reads the extra of the new intent into multipleStations.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isMultipleStationArg", isMultipleStation);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_find_stations_container;
    }

    /**
     * Cancel records analytics and closes the activity. Turning GPS on opens the system location
     * settings with request code 0, and returning from them triggers another locate.
     */
    private void showGpsDisabledDialog() {
        CrashReporting.getInstance().recordLoyaltyEvent(null, true, "LocationServicesAndroidGPSDisabled");

        new CustomDialogBuilder(this)
                .setTitle(T.paymentsPageAlerts.titleGpsNeeded)
                .setText(T.paymentsPageAlerts.subtitleGpsNeeded)
                .setButtonTexts(T.paymentsPageAlerts.gpsNeededCancel, T.paymentsPageAlerts.gpsNeededTurnOn)
                .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                .setButtonTwoStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        GAEvent.CpStationSearchAndroidGpsCancel.send();
                        finish();
                    }

                    @Override
                    public void onSecondButton() {
                        GAEvent.CpStationSearchAndroidGpsOn.send();
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    }
                }).show();
    }

    /**
     * Single-button dialog whose second-button callback is empty. Its settings button uses request
     * code 0, like the GPS dialog, so returning runs locate again.
     */
    private void showLocationDisabledDialog() {
        CrashReporting.getInstance().recordLoyaltyEvent(null, true, "LocationServicesDisabled");

        new CustomDialogBuilder(this)
                .setTitle(T.paymentsPageAlerts.titleLocationDisabled)
                .setText(T.paymentsPageAlerts.subtitleLocationDisabled)
                .setButtonOneText(T.paymentsPageAlerts.locationGoToSettings)
                .setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        GAEvent.CpStationSearchGoToSettings.send();
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    }

                    @Override
                    public void onSecondButton() {

                    }
                }).show();
    }

    /**
     * Uses the same texts as the location-disabled dialog, but the button opens this app's
     * settings with request code 20. onActivityResult then finishes the activity unless fine
     * location has been granted.
     */
    private void showPermissionDialog() {
        CrashReporting.getInstance().recordLoyaltyEvent(null, true, "LocationServicesDisabled");

        new CustomDialogBuilder(this)
                .setTitle(T.paymentsPageAlerts.titleLocationDisabled)
                .setText(T.paymentsPageAlerts.subtitleLocationDisabled)
                .setButtonOneText(T.paymentsPageAlerts.locationGoToSettings)
                .setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        PermissionManager.openAppSettingsForResult(CpFindStationsContainerActivity.this, 20);
                    }

                    @Override
                    public void onSecondButton() {

                    }
                }).show();
    }


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Defaults to false when the intent has no such extra, as with start().
        multipleStations = getIntent().getBooleanExtra("isMultipleStationArg", false);
        presenter = new CpFindStationsContainerPresenter(this);
        // start binds the views and begins the search before the permission check below runs.
        // Without fine location, the permission dialog therefore appears over the searching
        // screen.
        presenter.start();
        if (!hasLocationPermission()) {
            showError(CpFindStationsContainerPresenter.ErrorCause.NO_PERMISSIONS);
        }
    }

    public void showSearching() {
        currentScreen = "Search";
        showFragment(SearchingStationsFragment.newInstance(), "CpSearchingStationsFragmentTag", false);
    }

    private boolean hasLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }

    public void showStationSelection(ArrayList<Station> stations, int id, int resultType) {
        currentScreen = "ServiceSelection";
        // Passing true adds this replacement to the back stack, which onNewIntent pops to return
        // to the screen it replaced.
        showFragment(StationSelectedFragment.newInstance(stations, id, resultType, stationListener), "CpStationSelectedFragmentTag", true);
    }


    public void showStationsFound(List<Station> stations, Location userLocation) {
        currentScreen = "Search";
        // The user's location is passed to the fragment along with the list.
        showFragment(StationsFoundFragment.newInstance(stations, stationListener, userLocation), "CpStationsFoundFragmentTag", false);
    }

    public void showNoStationsFound(Station nearestStation) {
        currentScreen = "Search";
        NoStationsFoundFragment fragment = NoStationsFoundFragment.newInstance(nearestStation);
        // The fragment's retry calls onRetry, which restarts the whole presenter flow.
        fragment.setRetryListener(this);
        showFragment(fragment, "CpNoStationsFoundFragmentTag", false);
    }

    /**
     * Maps each cause to a screen. No stations gets the no-stations fragment without a nearest
     * station, and the network case gets the shared no-internet dialog. The location, permission,
     * GPS and timeout cases each get their own dialog. A cause with no case here leaves the screen
     * unchanged.
     */
    public void showError(CpFindStationsContainerPresenter.ErrorCause errorCause) {
        switch (errorCause) {
            case NoStationsFound:
                showNoStationsFound(null);
                break;
            case NoNetworkAvailable:
                DialogUtils.showNoInternetDialog(this);
                break;
            case NoLocation:
                showLocationDisabledDialog();
                break;
            case NO_PERMISSIONS:
                showPermissionDialog();
                break;
            case NoGpsEnabled:
                showGpsDisabledDialog();
                break;
            case Timeout:
                showLocationTimeoutDialog();
                break;
        }
    }

    /**
     * Shown when the location request times out
     */
    private void showLocationTimeoutDialog() {
        // Adds the last known position and accuracy to the event when a fix exists; otherwise the
        // event is recorded with an empty map.
        Location location = LocationHelper.getCurrentLocation();
        HashMap<String, Object> extras = new HashMap<>();

        if (location != null) {
            extras.put("lat", location.getLatitude());
            extras.put("long", location.getLongitude());
            extras.put("accuracy", location.getAccuracy());
        }
        CrashReporting.getInstance().recordLoyaltyEvent(extras, true, "LocationServicesTimeout");

        new CustomDialogBuilder(this)
            .setTitle(T.paymentsPageAlerts.locationTimeoutTitle)
            .setText(T.paymentsPageAlerts.locationTimeoutSubtitle)
            .setButtonTexts(T.paymentsPageAlerts.locationTimeoutCancelButton, T.paymentsPageAlerts.locationTimeoutRetryButton)
            .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
            .setButtonTwoStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        finish();
                    }

                    @Override
                    public void onSecondButton() {
                        // Retry calls locate directly and skips the searching screen and view
                        // binding that start would do.
                        presenter.locate();
                    }
                }).show();
    }

    public void showStationMap() {
        currentScreen = "StationSelection";
        // Reads the stations field, so it expects onStationsUpdated to have run first.
        showFragment(StationMapFragment.newInstance(stations, stationListener), "CpMultipleStationMapFragmentTag", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 means the location settings opened from the GPS or location dialogs. The result
        // code is ignored because locate checks the device state again itself.
        if (requestCode == 0) {
            // Settings screen
            presenter.locate();
        } else if (requestCode == 1) {
            // Code 1 is handled the same way as code 0.
            presenter.locate();
        } else if (requestCode == 20) {
            // Code 20 means app settings opened from the permission dialog. If the permission is
            // still missing, the activity closes rather than showing the dialog again.
            if (hasLocationPermission()) {
                presenter.locate();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_stations_help_center_layout:
                presenter.onHelpClicked();
                break;
            case R.id.find_stations_receipts_layout:
                presenter.onReceiptsClicked();
                break;
            case R.id.find_stations_close_icon:
                // Reports the screen label that is current when the user closes.
                GAEvent.CpStationSearchCancel.send(currentScreen);
                finish();
                break;
        }
    }

    public void openHelpCenter() {
        CpHelpMenuActivity.start(this);

    }

    /**
     * Shows the receipts in a web view
     */
    public void openReceipts() {

        // The receipts link comes from local config. The business layer resolves it, and on
        // success the resolved string is opened in the H5 container activity.
        String url = AppSession.getLocalConfig().getMobilePaymentsChina().getNcrLoyaltyReceiptDeeplinkUrl();
        Logger.logInfo("single-sign-on", "就是" + url);
        AlvoVioBusiness.getInstance().getReceiptsUrl(url, new AnySuccessCallback<String>() {
            @Override
            public void onAnySuccess(String s) {
                String receiptSid = s.substring(s.indexOf("&"));
                // The whole resolved string s is passed as the payload, tagged "cp".
                GlobalH5ContainerActivity.startWithPayload(CpFindStationsContainerActivity.this, GlobalH5ContainerFragment.class, s, null, false, null, "cp");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the back key does not pop fragments from the back stack.
        finish();
    }

    @Override
    public void onTimeout() {
        // OneTimeLocationSupplier calls this when no fix arrives in time. It does nothing once the
        // activity is finishing or destroyed, so no error dialog opens on a closing screen.
        if (!isDestroyed() && !isFinishing()) {
            presenter.handleLocationFailure();
        }
    }

    public void showNoMobilePaymentStation () {
        currentScreen = "StationSelection";
        // Shares its fragment and tag with showStationWithoutMobilePayments. This path is reached
        // from a station selection, and only the first argument (1 here, 0 there) and the screen
        // label differ.
        showFragment(NoMobilePaymentFragment.newInstance(1, stationListener), "CpStationWithNoMobilePaymentFragmentTag", false);
    }

    public void showStationWithoutMobilePayments() {
        currentScreen = "Search";
        showFragment(NoMobilePaymentFragment.newInstance(0, stationListener), "CpStationWithNoMobilePaymentFragmentTag", false);
    }


    /**
     * Shows a fragment.
     * It won't try to show if the activity is going to be killed
     *
     * @param fragment      fragment to be shown
     * @param tag           tag of the fragment
     * @param isRootFragment whether the transaction is added to the back stack
     */
    private void showFragment(Fragment fragment, String tag, boolean isRootFragment) {
        // No transaction runs once the activity is finishing or destroyed.
        if (!AppDeviceInfo.isActivityGone(this)) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.find_stations_fragment_container, fragment, tag);
            if (isRootFragment) {
                fragmentTransaction.addToBackStack(tag);
            }
            // A commit after the activity has saved its state throws IllegalStateException. The
            // exception is logged and the screen change is dropped.
            try {
                fragmentTransaction.commit();
            } catch (Exception e) {
                Logger.logException(TAG, "Illegal fragment commit", e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With CLEAR_TOP and SINGLE_TOP, this runs on the existing instance and takes the flag
        // from the new intent. When the flag is true, the last back-stack entry (the station
        // selection) is popped, which returns to the screen that selection replaced.
        multipleStations = intent.getBooleanExtra("isMultipleStationArg", false);
        if (multipleStations) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRetry() {
        // Full restart: rebinds the views, shows the searching screen and locates again.
        presenter.start();
    }

    /**
     * Called from presenter.start, and so again on every retry; setting the same listeners again
     * changes nothing.
     */
    public void bindViews() {
        View closeIcon = findViewById(R.id.find_stations_close_icon);
        ViewGroup helpCenterLayout = (ViewGroup) findViewById(R.id.find_stations_help_center_layout);
        ViewGroup receiptsLayout = (ViewGroup) findViewById(R.id.find_stations_receipts_layout);

        TextView tvHelpCenter = (TextView) findViewById(R.id.find_stations_help_center_text);
        TextView tvReceipts = (TextView) findViewById(R.id.find_stations_receipts_text);


        tvHelpCenter.setText(T.paymentsToolbar.helpCenterButton);
        tvReceipts.setText(T.paymentsToolbar.receiptsButton);


        closeIcon.setOnClickListener(this);
        helpCenterLayout.setOnClickListener(this);
        receiptsLayout.setOnClickListener(this);


    }


}
