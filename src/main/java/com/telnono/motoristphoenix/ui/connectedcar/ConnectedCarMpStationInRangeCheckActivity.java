/*
 * Runs the connected-car version of the station-in-range check. It switches the base to its
 * alternative layout, replaces the texts with connected-car strings, and moves on only while the
 * car is connected. One station found leads to pump entry with that station, and several lead to
 * manual code entry. With no stations, an error panel appears whose try-again button restarts
 * loading and the search. A disconnect only sets the shared disconnected flag and sends analytics,
 * so this screen stays open. onStartBase and onStopBase pair calls on l.a() with key 2L, key-2
 * data with a true "value" opens the moving screen, and result code 10 with RESULT_OK finishes the
 * screen.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.bosch.myspin.serversdk.p;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Station in range check of the mp flow for connected car.
 */
public class ConnectedCarMpStationInRangeCheckActivity extends MpStationInRangeCheckActivity implements l.a_2,
        p, ConnectedCarGenericPopupFragment.ConnectedCarPopupListener {

    /**
     * Updated only in a(boolean). It gates both station-found hooks and back navigation.
     */
    protected boolean connected = false;
    private boolean hasVehicleData;
    private RelativeLayout parentContainer;
    private FrameLayout errorContainer;

    /**
     * Allows one no-internet popup per start, and onStartBase resets it.
     */
    private boolean noInternetShown;

    /**
     * Launch nearby station activity.
     *
     * @param startingActivity the parent.
     */
    public static void launch(Activity startingActivity) {
        // The intent carries no extras, because the payment value is read later from
        // PaymentValueStore.
        Intent intent = new Intent(startingActivity, ConnectedCarMpStationInRangeCheckActivity.class);
        startingActivity.startActivity(intent);
    }

    @Override
    public final void onCreateBase(Bundle savedInstanceState) {
        // Must be set before super.onCreateBase runs for the base setup to see it.
        alternativeLayout = true;
        super.onCreateBase(savedInstanceState);
        addActivityHelper(new ConnectedCarSdkListener(this));
        // The not-found texts are set after super, which is when viewHolder is used here.
        viewHolder.notFoundTitle.setText(T.connectedCar.errorNotFoundStationsTitle);
        viewHolder.notFoundSubtitle.setText(T.connectedCar.errorNotFoundStationsSubtitle);

        try {
            // Falls back to false if the query throws, so creation still completes.
            this.hasVehicleData = l.a().a(2L);
        } catch (MySpinException e) {
            this.hasVehicleData = false;
        }

        // One analytics event is sent per creation, tagged with the car brand.
        GAEvent.CCShowLocatingStation.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_connectedcar_station_check;
    }

    @Override
    protected final void setTexts(boolean isTitleOnly) {
        // When isTitleOnly is true, only the title and subtitle change and the loading text is
        // left as it is.
        viewHolder.titleText.setText(T.connectedCar.locatingTitle);
        viewHolder.subtitleText.setText(T.connectedCar.locatingSubtitle);
        if (!isTitleOnly) {
            viewHolder.loadingText.setText(T.connectedCar.authorisingPleaseWait);
        }
    }

    @Override
    protected final void setStationsFoundTexts(boolean moreThanOneStation) {
        if (moreThanOneStation) {
            // Example: with three stations in range, the title is formatted with the number 3.
            viewHolder.titleText.setText(StringUtils.format(T.connectedCar.confirmationMoreTitle, stationsInRange.size()));
            viewHolder.subtitleText.setText(T.connectedCar.confirmationMoreSubtitle);
        } else {
            viewHolder.titleText.setText(T.connectedCar.confirmationOneTitle);
            viewHolder.subtitleText.setText(T.connectedCar.confirmationOneSubtitle);
        }
    }

    @Override
    protected final void onOneStationFound() {
        String logMessage = "startActivityForOneStationFound."
                + " isConnected: " + connected;
        // When not connected, nothing happens and this screen stays on the found state.
        if (connected) {
            // Only the first station in stationsInRange is passed on, together with the stored
            // payment value, and then this screen finishes.
            ConnectedCarMpFillUpEnterPumpActivity.start(this, PaymentValueStore.getPaymentValue(), stationsInRange.get(0), false);
            finish();
        }
    }

    @Override
    protected final void onMultipleStationsFound() {
        if (connected) {
            // No station is passed, so the next screen asks for the code by hand.
            ConnectedCarMpFillUpEnterCodeManuallyActivity.start(this, PaymentValueStore.getPaymentValue());
            finish();
        }
    }

    @Override
    protected final void showNoStations(NoStationsReason noStationsReason) {
        // The analytics event is sent first. Then the buttons and icon are set, the error panel is
        // shown, and loading is stopped.
        GAEvent gaEvent = GAEvent.CCNoStationFound;
        gaEvent.setScreen(GAScreen.CCLocatingStation);
        gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        viewHolder.backButton.setText(T.connectedCar.backButton);
        viewHolder.tryAgainButton.setText(T.paymentsPageAlerts.locationTimeoutRetry);
        viewHolder.statusIcon.setImageResource(R.drawable.x_icon);
        viewHolder.errorLayout.setVisibility(View.VISIBLE);
        stopLoading();
    }

    @Override
    public void onClick(View v) {
        // A retry undoes the error state in reverse: search icon, loading text shown, panel
        // hidden. Then loading and the station search start again. Any other click goes to the
        // base handler.
        if (v.getId() == viewHolder.tryAgainButton.getId()) {
            //retry the search
            viewHolder.statusIcon.setImageResource(R.drawable.poc_icon_search);
            viewHolder.loadingText.setVisibility(View.VISIBLE);
            viewHolder.errorLayout.setVisibility(View.GONE);
            startLoading();
            startStationSearch();
        } else {
            super.onClick(v);
        }
    }

    // region ----------------- Connected Car Requirements ------------
    @Override
    protected final void onStartBase() {
        super.onStartBase();

        // Reset after the base start, so each start can show the popup once.
        noInternetShown = false;

        try {
            // Each call has its own try, so the second still runs if the first throws.
            l.a().a(this);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
        try {
            // Key 2L matches the key that a(long, ...) checks and that onCreateBase queries.
            l.a().a(this, 2L);
        } catch (MySpinException mySpinException) {
            String logMessage = "Error on registerVehicleDataListenerForKey " + mySpinException;
            mySpinException.printStackTrace();
        }
    }

    @Override
    protected final void onStopBase() {
        super.onStopBase();

        try {
            // Mirrors onStartBase with b(...) on the same arguments, again in separate try blocks.
            l.a().b(this);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
        try {
            l.a().b(this, 2L);
        } catch (MySpinException mySpinException) {
            String logMessage = "Error on unregisterVehicleDataListenerForKey " + mySpinException;
        }
    }

    @Override
    public final void a(boolean isConnected) {
        String logMessage = "onConnectionStateChanged"
                + getClass().getSimpleName()
                + " is connected: " + isConnected;
        // Stored before branching, so the station hooks and back handling see the latest state.
        connected = isConnected;
        // Unlike the walkthrough screen, a disconnect here does not navigate away or finish.
        if (!isConnected) {
            //set flag to true
            ConnectedCarPaymentsConnectionHelper.disconnected = true;
            GAEvent gaEvent = GAEvent.CCPlugOut;
            gaEvent.setScreen(GAScreen.CCLocatingStation);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        } else {
            GAEvent.CCPlugIn.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    @Override
    public void onBackPressed() {
        // While connected, back is ignored; otherwise the default behaviour applies.
        if (!connected) {
            super.onBackPressed();
        }
    }

    public final void showNoInternetPopup() {
        if(!noInternetShown) {
            noInternetShown = true;

            ConnectedCarGenericPopupFragment.ConnectedCarPopupType connectedCarPopupType = ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET;
            // Looked up on every call. Without parent_container, no popup appears, but the flag
            // and the analytics event still apply.
            parentContainer = (RelativeLayout) findViewById(R.id.parent_container);
            if (parentContainer != null) {
                // The full-size container is created once and given the id that the transaction
                // targets.
                if (errorContainer == null) {
                    errorContainer = new FrameLayout(this);
                    errorContainer.setId(R.id.error_fragment_container);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    parentContainer.addView(errorContainer, lp);
                }
                errorContainer.setVisibility(View.VISIBLE);
                android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.error_fragment_container, ConnectedCarGenericPopupFragment.newInstance(connectedCarPopupType));
                ft.commit();
            }

            GAEvent gaEvent = GAEvent.CCNoInternet;
            gaEvent.setScreen(GAScreen.CCLocatingStation);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    @Override
    public final void onPopupCancel(String typeOfPopUp) {
        // Cancel and confirm both lead to the same removal of the popup.
        showErrorAndFinish();
    }

    @Override
    public final void onPopupConfirm(String typeOfPopUp) {
        showErrorAndFinish();
    }

    /**
     * Hides the no internet error fragment.
     */
    private void showErrorAndFinish() {
        // Removes the popup fragment from the error container and hides the container, and the
        // activity stays open. It expects errorContainer to exist, because it is used without a
        // null check.
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(getFragmentManager().findFragmentById(R.id.error_fragment_container));
        ft.commit();
        errorContainer.setVisibility(View.GONE);
    }
    // endregion ------------ Connected Car Requirements ------------

    // region ----------------- MySpin methods ----------------------------
    @Override
    public final void a(long dataKey, com.bosch.myspin.serversdk.vehicledata.a_2 data) {
        // && short-circuits, so the boolean cast runs only for key 2 after the a("value") check.
        // Each true value starts the moving screen, and this activity stays open.
        if (dataKey == 2L
                && data.a("value")
                && (boolean) data.b("value")) {
            //vehicle is running -> launch the appropriate screen
            ConnectedCarVehicleMovingActivity.start(this);
        }
    }
    // endregion ----------------- MySpin methods ----------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 10 with RESULT_OK closes this screen. Other results are ignored, and
        // super is not called.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            finish();
        }
    }
}
