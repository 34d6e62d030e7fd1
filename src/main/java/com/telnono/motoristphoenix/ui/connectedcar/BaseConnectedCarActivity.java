/*
 * Base for connected-car screens that ties the activity lifecycle to calls on l.a() and reacts to
 * car plug state, vehicle data for key 2 and loss of network. onCreateBase reads carFlowEnabled,
 * so subclasses must set it before calling super. onResumeBase and onPauseBase then make matching
 * a and b calls on l.a() with this activity. Unplugging sends analytics, opens home and a payment
 * screen and finishes; losing internet shows a popup fragment at most once per resume. Popups live
 * in a FrameLayout added on demand to parent_container and close through the fragment's listener
 * callbacks.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.bosch.myspin.serversdk.p;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.MpVerifyPinActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.tutorial.MpTutorialActivity;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedToCarFlowHelper;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

public class BaseConnectedCarActivity extends BaseActivity implements l.a_2, p, ConnectedCarGenericPopupFragment.ConnectedCarPopupListener {

    private FrameLayout errorContainer;
    private ViewGroup parentContainer;
    /**
     * Set when the no-internet popup is shown and reset on each resume, so the popup appears at
     * most once per foreground period.
     */
    private boolean noInternetShown;

    /**
     * Static, so one station value is shared across every connected-car screen; subclasses change
     * it only through the two helpers at the end.
     */
    private static Station currentStation;

    /**
     * Written by the plug state callback a(boolean); while it is true, back presses are ignored.
     */
    protected boolean connectedToCar = false;
    /**
     * When false, key 2 is never queried or listened for.
     */
    protected boolean carFlowEnabled = false;
    /**
     * Computed once in onCreateBase and reused by both resume and pause, so the two always agree
     * on whether key 2 is handled.
     */
    private boolean vehicleDataAvailable;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        addActivityHelper(new ConnectedCarSdkListener(this));

        // Any MySpinException is treated as no data for key 2, which skips the key 2 calls in
        // resume and pause.
        if (carFlowEnabled) {
            try {
                vehicleDataAvailable = l.a().a(2L);
            } catch (MySpinException e) {
                vehicleDataAvailable = false;
            }
        }
    }

    /**
     * Show an error message to the user
     *
     * @param typeOfPopup
     */
    protected void showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType typeOfPopup) {
        // Looked up on every call because each subclass supplies its own layout; if that layout
        // has no parent_container, nothing is shown.
        parentContainer = (ViewGroup) findViewById(R.id.parent_container);

        if (parentContainer != null) {
            // Created only once and reused; later calls just make it visible again.
            if (errorContainer == null) {
                errorContainer = new FrameLayout(BaseConnectedCarActivity.this);
                // The fixed id lets this transaction and the one in hidePopup target the same
                // container.
                errorContainer.setId(R.id.error_fragment_container);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parentContainer.addView(errorContainer, params);
            }

            errorContainer.setVisibility(View.VISIBLE);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            // Each call replaces any fragment in the container, so hidePopup removes the only one
            // that findFragmentById returns.
            fragmentTransaction.replace(R.id.error_fragment_container, ConnectedCarGenericPopupFragment.newInstance(typeOfPopup));
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onPopupCancel(String typeOfPopUp) {
        // Hides first, then lets subclasses react through onPopupCancelled; a confirm only hides.
        hidePopup();
        onPopupCancelled(typeOfPopUp);
    }

    @Override
    public final void onPopupConfirm(String typeOfPopUp) {
        hidePopup();
    }

    private void hidePopup() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Expects showPopup to have run, since errorContainer is created there and used below
        // without a null check.
        fragmentTransaction.remove(getFragmentManager().findFragmentById(R.id.error_fragment_container));
        fragmentTransaction.commit();

        errorContainer.setVisibility(View.GONE);
    }

    /**
     * Empty hook for subclasses that need to react when a popup is cancelled or dismissed.
     */
    protected void onPopupCancelled(String typeOfPopUp) {

    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        // Resetting the flag here lets the no-internet popup appear again after the screen comes
        // back to the foreground.
        noInternetShown = false;

        try {
            // Failures are only printed, so resume continues even when this call throws.
            l.a().a(this);

        } catch (MySpinException e) {
            e.printStackTrace();
        }

        if (carFlowEnabled) {
            if (vehicleDataAvailable) {
                try {
                    l.a().a(this, 2L);

                } catch (MySpinException e) {
                    String message = "Error on registerVehicleDataListenerForKey " + e;
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();

        try {
            // Mirrors onResumeBase with the same carFlowEnabled and vehicleDataAvailable checks,
            // so pause undoes only the calls resume made.
            l.a().b(this);

        } catch (MySpinException e) {
            e.printStackTrace();
        }

        if (carFlowEnabled) {
            if (vehicleDataAvailable) {
                try {
                    l.a().b(this, 2L);

                } catch (MySpinException e) {
                    String message = "Error on unregisterVehicleDataListenerForKey " + e;
                }
            }
        }
    }

    /**
     * Connection State changed listener
     *  @param connected
     */
    @Override
    public final void a(boolean connected) {
        String message = "onConnectionStateChanged" + this.getClass().getSimpleName() + " is connected: " + connected;

        // Stored before anything else so onBackPressed sees the new state. On unplug, the event
        // gets the current screen name before it is sent, then navigateOnUnplug leaves the car
        // flow.
        connectedToCar = connected;
        if (!connected) {
            GAEvent gaEvent = GAEvent.CCPlugOut;
            gaEvent.setScreen(ConnectedToCarFlowHelper.getAnalyticsScreen(BaseConnectedCarActivity.this));
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
            navigateOnUnplug();

        } else {
            GAEvent.CCPlugIn.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    /**
     * Home is started first and the payment screen second, then this screen finishes.
     */
    protected void navigateOnUnplug() {
        ZalmevoHomeActivity.start(BaseConnectedCarActivity.this, null);
        navigateToPayment();
        finish();
    }

    /**
     * Logged-in wallet users go to PIN verification and everyone else to the tutorial; subclasses
     * override this to set state before calling super.
     */
    protected void navigateToPayment() {
        LoginInfo loginInfo = MpWalletServices.walletService.isLoginUser();

        if (loginInfo.getIsLoggedin()) {
            MpVerifyPinActivity.launch(BaseConnectedCarActivity.this);

        } else {
            MpTutorialActivity.start(BaseConnectedCarActivity.this);
        }
    }

    @Override
    public void onDisconnected() {
        showNoInternetPopup();
        GAEvent gaEvent = GAEvent.CCNoInternet;
        gaEvent.setScreen(ConnectedToCarFlowHelper.getAnalyticsScreen(this));
        gaEvent.send(ConnectedCarAnalytics.getCarBrand());
    }

    public void showNoInternetPopup() {
        // Shown only while the activity is running and not yet shown since the last resume.
        if (isStateRunning() && !noInternetShown) {
            noInternetShown = true;
            showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
        }
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while connected to the car; otherwise the default behaviour applies.
        if (!connectedToCar) {
            super.onBackPressed();
        }
    }

    @Override
    public void a(long l, com.bosch.myspin.serversdk.vehicledata.a_2 aVehicleDataEntry) {
        // key 2 reports whether the vehicle is moving
        if(l == 2L) {
            if (carFlowEnabled) {
                // Read only when a("value") returns true; b("value") is then cast to Boolean, and
                // only true opens the vehicle-moving screen.
                if (aVehicleDataEntry.a("value")) {
                    if ((Boolean) aVehicleDataEntry.b("value")) {
                        ConnectedCarVehicleMovingActivity.start(this);
                    }
                }
            }
        }
    }

    /**
     * Static setter shared by all connected-car screens; clearCurrentStation sets the value back
     * to null.
     */
    protected static void setCurrentStation(Station station) {
        currentStation = station;
    }

    protected static void clearCurrentStation(){
        currentStation = null;
    }
}
