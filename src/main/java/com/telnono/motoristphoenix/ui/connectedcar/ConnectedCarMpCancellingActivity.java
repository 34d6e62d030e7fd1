/*
 * Shows a spinning wait screen while a fuelling cancellation runs, and turns each outcome hook of
 * the MpCancellingActivity base into a ConnectedCarMessageActivity screen before finishing. The
 * overridden hooks are initWaitingView for building the screen and onUserCancelled,
 * showWalletError and showTimeoutScreen for results, and each result hook first cancels the
 * timeout. While resumed, the activity is passed to l.a().a, and on pause to l.a().b. Its
 * a(boolean) callback stores the connection flag that onBackPressed reads. onDisconnected overlays
 * a no-internet popup fragment at most once per resume, and either popup button removes it again.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.l;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpCancellingActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Activity that shows the waiting screen while the fuelling is being cancelled.
 *
 */
public class ConnectedCarMpCancellingActivity extends MpCancellingActivity implements l.a_2, ConnectedCarGenericPopupFragment.ConnectedCarPopupListener {

    private TextView loadingTitle;
    private TextView loadingSubtitle;
    private TextView loadingBottom;
    private ImageView loadingCircle;
    private ImageView loadingImage;
    private   Object errorLayout;
    private MGTextView errorTitle;
    private MGTextView errorContent;
    private RotateAnimation spinAnimation;
    private RelativeLayout parentContainer;
    private  FrameLayout errorFragmentContainer;
    /**
     * Guards onDisconnected so only one no-internet popup is added per resume; cleared again in
     * onResumeBase.
     */
    private boolean popupShown;

    /**
     * Goes to this activity.
     *
     * @param activity          the current activity
     * @param pumpId            the pump id
     * @param siteId            the site id
     * @param transactionId     the transaction id
     * @param startFuellingTime the start fuelling time
     */
    public static void start(Activity activity, String pumpId, String siteId, String transactionId, long startFuellingTime) {
        // The fuelling start time travels under the "cancellation_timer_id" key, next to the
        // transaction, pump and station ids.
        Intent intent = new Intent(activity, ConnectedCarMpCancellingActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("cancellation_timer_id", startFuellingTime);
        intent.putExtra("station_id", siteId);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The helper is added after the base setup, so it is attached to an already initialised
        // activity.
        addActivityHelper(new ConnectedCarSdkListener(ConnectedCarMpCancellingActivity.this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_connectedcar_station_check;
    }

    @Override
    protected final void initWaitingView() {
        loadingTitle = (TextView) findViewById(R.id.poc_loading_title);
        loadingSubtitle = (TextView) findViewById(R.id.poc_loading_subtitle);
        loadingBottom = (TextView) findViewById(R.id.poc_loading_bottom);
        loadingCircle = (ImageView) findViewById(R.id.poc_loading_circle);
        loadingImage = (ImageView) findViewById(R.id.poc_loading_image);
        errorLayout = findViewById(R.id.error_layout);
        errorTitle = (MGTextView) findViewById(R.id.error_title);
        errorContent = (MGTextView) findViewById(R.id.error_content);

        loadingTitle.setText(T.connectedCar.cancellingScreenTitle);
        loadingBottom.setText(T.paymentsCheckInStationAndPumpSelection.loadingText);
        loadingImage.setImageResource(R.drawable.icon_pump_red);

        String subtitle = T.connectedCar.authorisingSubtitle;
        // Every "%s" in the subtitle text becomes the station id from the base class; for example,
        // with stationId "1234" the text "Station %s" becomes "Station 1234".
        subtitle = subtitle.replace("%s", stationId);
        loadingSubtitle.setText(subtitle);

        // The pivot values of 0.5 relative to self make the circle turn about its own centre, from
        // 0 to 360 degrees.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The linear interpolator, together with infinite repeats of 1000 ms each, gives a steady
        // one-turn-per-second spin with no easing at each loop.
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(1000);
        loadingCircle.startAnimation(spinAnimation);
        loadingCircle.setAnimation(spinAnimation);
    }

    @Override
    protected final void onUserCancelled() {
        // The timeout is cancelled before leaving, as in showTimeoutScreen.
        cancelTimeout();
        // Marks fuelling as finished and clears the stored fill-up input, so a later flow starts
        // without the cancelled values.
        AppSettings.fuellingFinished = true;
        FillUpInputHelper.reset();
        ConnectedCarMessageActivity.launch(ConnectedCarMpCancellingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.FUELLING_CANCELLATION_CONFIRMED);
        // Only this path sets a result, code 2; showWalletError and showTimeoutScreen finish
        // without one.
        setResult(2);
        finish();
    }

    @Override
    protected final void showWalletError(final int error) {
        // A wallet error reports FUELLING_CANCELLATION_FAILED and, unlike the other two outcomes,
        // leaves fuellingFinished and the fill-up input untouched.
        cancelTimeout();
        ConnectedCarMessageActivity.launch(ConnectedCarMpCancellingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.FUELLING_CANCELLATION_FAILED);
        finish();
        GAEvent.FuelDispensedScreen.send();
    }

    @Override
    protected final void showTimeoutScreen() {
        cancelTimeout();
        AppSettings.fuellingFinished = true;
        FillUpInputHelper.reset();
        // A timeout is shown as a completed cancellation, with the same state reset as a user
        // cancel.
        ConnectedCarMessageActivity.launch(ConnectedCarMpCancellingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.FUELLING_CANCELLATION_COMPLETED);
        finish();
    }

    @Override
    protected final void showWaiting() {
        // start the animation
        loadingCircle.startAnimation(spinAnimation);
    }

    @Override
    protected final void resetWaitingView() {
        // Resetting the wait screen ends the flow exactly like a confirmed user cancel: the
        // timeout is cancelled, the state is reset, the result is set to 2 and the activity
        // finishes.
        onUserCancelled();
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // A fresh resume allows the no-internet popup to show again after an earlier disconnect.
        popupShown = false;
        try {
            l.a().a(this);
        }
        catch (MySpinException e) {
            // A MySpinException here is only logged, so resume continues whether or not the call
            // succeeds.
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        try {
            l.a().b(this);
        }
        catch (MySpinException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts false and is updated only by a(boolean); while it is true, back presses are
     * swallowed.
     */
    protected boolean connected = false;

    @Override
    public final void a(boolean isConnected) {
        String message = "onConnectionStateChanged" + this.getClass().getSimpleName() + " is connected: " + isConnected;
        // Besides storing the flag, each state change sends one analytics event with the car
        // brand: plug-out tagged with the cancelling screen, or plug-in.
        connected = isConnected;
        if (!isConnected) {
            GAEvent gaEvent = GAEvent.CCPlugOut;
            gaEvent.setScreen(GAScreen.CCCancellingFuelling);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        }
        else {
            GAEvent.CCPlugIn.send(ConnectedCarAnalytics.getCarBrand());
        }
    }


    @Override
    public void onBackPressed() {
        // Back navigation works only when not connected; when connected the press is ignored and
        // the cancel screen stays.
        if (!connected) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConnected() {

    }

    @Override
    public final void onDisconnected() {
        // The flag is set before the parent check, so even if parent_container is missing, the
        // analytics event is still sent once and no further attempt is made until the next resume.
        if (!popupShown) {
            popupShown = true;
            ConnectedCarGenericPopupFragment.ConnectedCarPopupType type = ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET;
            parentContainer = (RelativeLayout) findViewById(R.id.parent_container);
            if (parentContainer != null) {
                // create the popup container on first use
                if (errorFragmentContainer == null) {
                    // The container is built lazily and given the id error_fragment_container so
                    // that the transaction below can add the popup into it. On later disconnects
                    // the existing one is reused and only made visible.
                    errorFragmentContainer = new FrameLayout(this);
                    errorFragmentContainer.setId(R.id.error_fragment_container);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    parentContainer.addView(errorFragmentContainer, params);
                }
                errorFragmentContainer.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.error_fragment_container, ConnectedCarGenericPopupFragment.newInstance(type));
                transaction.commit();
            }
            GAEvent gaEvent = GAEvent.CCNoInternet;
            gaEvent.setScreen(GAScreen.CCCancellingFuelling);
            gaEvent.send(ConnectedCarAnalytics.getCarBrand());
        }
    }

    @Override
    public final void onPopupCancel(final String typeOfPopUp) {
        // Both popup buttons just dismiss the popup; neither retries nor leaves the screen.
        getTimeoutRunnable();
    }

    @Override
    public final void onPopupConfirm(final String typeOfPopUp) {
        getTimeoutRunnable();
    }

    private void getTimeoutRunnable() {

        // Removes whatever fragment sits in error_fragment_container, then hides the container so
        // the wait screen underneath is visible again.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentById(R.id.error_fragment_container);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
        errorFragmentContainer.setVisibility(View.GONE);
    }
}
