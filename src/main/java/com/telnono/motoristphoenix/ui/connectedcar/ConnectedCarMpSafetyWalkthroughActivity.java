/*
 * Shows the connected-car version of the mobile payment safety walkthrough and sends analytics for
 * what the user and car do. createItems builds three fixed pages, setupVideo shows each page's
 * gif, and the navigation hooks open connected-car screens. onStartBase hands the activity to
 * l.a() twice, once alone and once with key 2L, and onStopBase undoes both with b(...). A false
 * connection state sets the shared disconnected flag, opens home and the phone payment
 * walkthrough, and finishes this screen. A key-2 data callback whose "value" is true opens the
 * vehicle moving screen, and a no-internet popup can appear once per start.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.bosch.myspin.serversdk.p;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.walkthrough.BaseMpSafetyWalkthroughActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.walkthrough.MpSafetyWalkthroughActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.walkthrough.MpWalkthroughPagerAdapter;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentsSafetyWalkthrough;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Specific Mp safety messages presentation for connected car
 */
public class ConnectedCarMpSafetyWalkthroughActivity extends BaseMpSafetyWalkthroughActivity implements l.a_2,
        p, ConnectedCarGenericPopupFragment.ConnectedCarPopupListener {

    /**
     * Written only by a(boolean). While it is true, onBackPressed does nothing, so the user cannot
     * leave this screen with back.
     */
    protected boolean connected = false;

    /**
     * Holds the result of l.a().a(2L) from onCreateBase, or false when that call throws
     * MySpinException.
     */
    private boolean hasVehicleData;
    private RelativeLayout parentContainer;
    private FrameLayout errorContainer;

    /**
     * Lets showNoInternetPopup add its fragment only once. onStartBase resets it, so each new
     * start can show the popup again.
     */
    private boolean noInternetShown;

    /**
     * Launch the activity.
     * @param currentActivity the parent activity.
     */
    public static void launch(Activity currentActivity) {
        // No extras are put on the intent, because the pages come from resources in createItems.
        Intent intent = new Intent(currentActivity, ConnectedCarMpSafetyWalkthroughActivity.class);
        currentActivity.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_connectedcar_safety;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The helper is added after the base setup. The help button is made INVISIBLE rather than
        // GONE, so it still takes its place in the layout.
        addActivityHelper(new ConnectedCarSdkListener(this));
        //hide the help button
        helpButton.setVisibility(View.INVISIBLE);

        // A MySpinException here does not stop creation; the flag falls back to false.
        try {
            this.hasVehicleData = l.a().a(2L);
        } catch (MySpinException e) {
            this.hasVehicleData = false;
        }

        // Sent once for each creation of the activity, tagged with the car brand.
        GAEvent.CCShowSafetyMessage.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final void stopVideo() {
        //the video is not stopped here
    }

    @Override
    protected final MpWalkthroughPagerAdapter createPagerAdapter() {
        return new MpWalkthroughPagerAdapter(this, null, true);
    }

    @Override
    protected final void goToStationCheck() {
        // Neither navigation hook finishes this activity; each one starts its screen on top of it.
        ConnectedCarSafetyMessageActivity.start(this);
    }

    @Override
    protected final void goToFillUp() {
        ConnectedCarFuellingValueActivity.start(this);
    }

    @Override
    protected final void setupVideo(PaymentsSafetyWalkthrough item) {
         // Only the gif id of the item is used. Its video and thumbnail ids are not used by this
         // screen.
         gifView.setImageResource(item.getGifId());
    }

    @Override
    public final void initSecurityCheck() {
        //intentionally empty
    }

    @Override
    protected final List<PaymentsSafetyWalkthrough> createItems() {
        // There are three pages in a fixed order. Only the first uses connected-car text, and only
        // the third passes a link; the others pass null.
        List<PaymentsSafetyWalkthrough> walkthroughItems = new ArrayList<>();
        //add all the walkthrough pages
        walkthroughItems.add(new PaymentsSafetyWalkthrough(
                this.getPackageName(),
                R.raw.mp_video_1_pump,
                R.drawable.mp_video_1_pump_thumbnail,
                R.drawable.mp_gif_1,
                T.connectedCar.safetyMessageContent,
                null));

        walkthroughItems.add(new PaymentsSafetyWalkthrough(
                this.getPackageName(),
                R.raw.mp_video_2,
                R.drawable.mp_video_2_thumbnail,
                R.drawable.mp_gif_2,
                T.paymentsSafetyWalkthrough.descriptionPage2,
                null));

        walkthroughItems.add(new PaymentsSafetyWalkthrough(
                this.getPackageName(),
                R.raw.mp_video_3,
                R.drawable.mp_video_3_thumbnail,
                R.drawable.mp_gif_3,
                T.paymentsSafetyWalkthrough.descriptionPage3,
                T.paymentsSafetyWalkthrough.linkPage3));
        return walkthroughItems;
    }

    // region ----------------- MySpin methods ----------------------------

    @Override
    protected final void onStartBase() {
        super.onStartBase();

        // Reset after the base start, so a popup shown before a stop does not block one after the
        // next start.
        noInternetShown = false;

        // Each call sits in its own try, so a failure of the first still lets the second run.
        try {
            l.a().a(this);
        } catch (MySpinException e) {
            e.printStackTrace();
        }
        try {
            // Key 2L is the same key that onCreateBase queries and that a(long, ...) checks.
            l.a().a(this, 2L);
        } catch (MySpinException mySpinException) {
            String logMessage = "Error on registerVehicleDataListenerForKey " + mySpinException;
            Log.e(getClass().getSimpleName(), logMessage, mySpinException);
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
        // Stored before branching, so onBackPressed always sees the latest state.
        connected = isConnected;
        // On disconnect, home and then the phone payment walkthrough are started and this screen
        // is finished. The analytics event after finish() still runs, because finish() only asks
        // for the close and does not return from the method.
        if (!isConnected) {
            //set flag to true
            ConnectedCarPaymentsConnectionHelper.disconnected = true;
            //go to home
            ZalmevoHomeActivity.start(this, null);
            //the user unplug the phone we need to start the Payments procedure
            MpSafetyWalkthroughActivity.start(this);
            //call finish
            finish();
            GAEvent gaEvent = GAEvent.CCPlugOut;
            gaEvent.setScreen(GAScreen.CCSafetyMessage);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        } else {
            GAEvent.CCPlugIn.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    @Override
    public final void a(long dataKey, com.bosch.myspin.serversdk.vehicledata.a_2 data) {
        // Short-circuit && means the boolean cast of b("value") runs only for key 2 after the
        // a("value") check passes. A null or non-Boolean value would fail at the cast. Each true
        // value starts the moving screen again, and this activity stays open.
        if (dataKey == 2L
                && data.a("value")
                && (boolean) data.b("value")) {
            //vehicle is running -> launch the appropriate screen
            ConnectedCarVehicleMovingActivity.start(this);
        }
    }

    @Override
    public void onBackPressed() {
        // When not connected, the default back behaviour applies.
        if (!connected) {
            super.onBackPressed();
        }
    }

    public final void showNoInternetPopup() {
        // Example: two calls within one start add a single fragment. After onStop and onStart, a
        // new call adds one again.
        if(!noInternetShown) {
            noInternetShown = true;

            ConnectedCarGenericPopupFragment.ConnectedCarPopupType connectedCarPopupType = ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET;
            // Looked up on every call. If the layout has no parent_container, no popup appears,
            // but the flag is still set and the event still sent.
            parentContainer = (RelativeLayout) findViewById(R.id.parent_container);
            if (parentContainer != null) {
                // The container is created once and reused. It fills the parent and carries the id
                // that the transaction below targets.
                if (errorContainer == null) {
                    errorContainer = new FrameLayout(this);
                    errorContainer.setId(R.id.error_fragment_container);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    parentContainer.addView(errorContainer, lp);
                }
                errorContainer.setVisibility(View.VISIBLE);
                android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Uses add, not replace, so it relies on the once-per-start guard to avoid
                // stacking popups.
                ft.add(R.id.error_fragment_container, ConnectedCarGenericPopupFragment.newInstance(connectedCarPopupType));
                ft.commit();
            }

            GAEvent gaEvent = GAEvent.CCNoInternet;
            gaEvent.setScreen(GAScreen.CCSafetyMessage);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    @Override
    public final void onPopupCancel(String typeOfPopUp) {
        // Cancel and confirm both just close the popup, and the user stays on the walkthrough.
        hideErrorFragment();
    }

    @Override
    public final void onPopupConfirm(String typeOfPopUp) {
        hideErrorFragment();
    }

    /**
     * Method for hiding the error fragment
     * */
    private void hideErrorFragment() {
        // Expects showNoInternetPopup to have created errorContainer already, because it is used
        // here without a null check.
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(getFragmentManager().findFragmentById(R.id.error_fragment_container));
        ft.commit();
        errorContainer.setVisibility(View.GONE);
    }
    // endregion ----------------- MySpin methods ----------------------------
}
