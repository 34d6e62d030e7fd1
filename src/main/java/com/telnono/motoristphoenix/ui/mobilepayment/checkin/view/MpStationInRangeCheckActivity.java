/*
 * Runs a check-in step that decides whether the device is within check-in range of any station,
 * then sends the user on to the next payment screen or shows why it cannot. startStationSearch
 * picks a location source: the last known fix, a fresh capture through LocationCapture and
 * StationLocationListener, or an early failure. searchStations then queries stations around that
 * location, and onStationsReceived filters the results by the configured check-in radius. From
 * there the code either waits one second and navigates to pump entry, QR scan, manual code entry
 * or station selection, or calls showNoStations with a NoStationsReason. The fields stations,
 * stationsInRange, currentLocation and locationCapture hold the state these steps share, and both
 * Try Again paths rerun startLoading and then startStationSearch.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.view;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.volley.NoConnectionError;
import com.telnono.motoristphoenix.business.ZalmevoBusinessUtils;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import stationsearch.ClosestStationsAroundLocationParam;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.holder.StationCheckViewHolder;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpScanQrCodeActivity;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.StationSearchUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import location.LocationListenerAdapter;
import com.cynovia.common.util.location.LocationCapture;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.LocationUtils;
import app.log.NetworkMonitor;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the location check on creation, reports network changes through onConnected and
 * onDisconnected, and receives location capture failures through LocationCapture.Callback.
 */
public class MpStationInRangeCheckActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, LocationCapture.Callback {
    /**
     * Created in onCreateBase; every UI method below assumes it is already set.
     */
    protected StationCheckViewHolder viewHolder;
    /**
     * Non-null only while a capture is pending or configured. StationLocationListener sets it back
     * to null after the first fix, so the next search builds a new capture.
     */
    private LocationCapture locationCapture;

    /**
     * Set by startLoading and cancelled and cleared by stopLoading.
     */
    protected RotateAnimation rotateAnimation;
    /**
     * Passed to the StationCheckViewHolder constructor, so a subclass can change it before
     * onCreateBase builds the views.
     */
    protected boolean alternativeLayout = false;
    /**
     * Holds the stations within check-in radius. It stays null until onStationsReceived first
     * runs, and onResumeBase uses its being non-null as the sign that a search already finished.
     */
    protected ArrayList<Station> stationsInRange;

    /**
     * Holds the raw search results in one list object that is reused: each successful search
     * clears it and refills it.
     */
    private List<Station> stations;

    /**
     * Tells showNoStations which title and subtitle to show when the check ends without a usable
     * station.
     */
    public enum NoStationsReason {
        NoLocation,
        ServerError,
        NoStationsFound,
        OnlyStationsWithoutPaymentsFound
    }

    /**
     * Set by searchStations before the request goes out, so the range filter and the log calls
     * measure against the location that was searched.
     */
    protected Location currentLocation;

    /** Set once the screen has been resumed and listens to the network. */
    protected boolean active;

    /**
     * Wrapped in a ValueHolder and handed to LocationCapture in startStationSearch, so the first
     * location update drives the search.
     */
    private class StationLocationListener extends LocationListenerAdapter
    {
        private StationLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location)
        {
            // Stops updates after the first fix, so one capture leads to at most one search
            // request.
            if (MpStationInRangeCheckActivity.this.locationCapture != null)
            {
                MpStationInRangeCheckActivity.this.locationCapture.stopUpdates();
            }
            // A valid fix goes straight to the station search. An invalid one ends the check with
            // NoLocation and resets StationSearchUtils, as startStationSearch does when location
            // is off.
            if (ConnectedCarSessionHelper.isValidLocation(location)) {
                searchStations(location);
            } else {
                showNoStations(NoStationsReason.NoLocation);
                StationSearchUtils.reset();
            }
            // Clearing the field makes the next startStationSearch build and configure a new
            // capture instead of reusing this stopped one.
            MpStationInRangeCheckActivity.this.locationCapture = null;
        }
    }

    public MpStationInRangeCheckActivity()
    {
        // Registers the mobile payment helper in the constructor, before any lifecycle callback
        // runs.
        this.addActivityHelper(new MpActivityHelper(this));
    }

    /**
     * Starts the screen for a result with request code 201, so the calling activity gets the
     * outcome in its own onActivityResult.
     */
    public static void start(Activity act)
    {
        Intent i = new Intent(act, MpStationInRangeCheckActivity.class);
        act.startActivityForResult(i, 201);
    }

    @Override
    public void onCreateBase(Bundle savedInstanceState)
    {
        // The layout is set before the view holder is created. The stations list is created before
        // startStationSearch, because the search success callback clears and fills that list.
        super.onCreateBase(savedInstanceState);
        setContentView(getLayoutResId());

        // Init view controller.
        this.viewHolder = new StationCheckViewHolder(this, this.alternativeLayout);


        // Both buttons go through onClick, which tells them apart by view id.
        this.viewHolder.backButton.setOnClickListener(this);
        this.viewHolder.tryAgainButton.setOnClickListener(this);

        // Set localized text.
        this.setTexts(false);

        // Start rotating animation.
        this.startLoading();

        // Init stations array list.
        this.stations = new ArrayList<Station>();

        // Start the station search.
        this.startStationSearch();

        // GA track.
        GAEvent.EnterLocationSearch.send();
    }

    /**
     * Subclasses can override this to inflate a different layout with the same view holder.
     */
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_mp_station_check;
    }

    /**
     * When true, only the two "searching" headings are reset. startStationSearch uses this on
     * every retry to replace a failure title.
     */
    protected void setTexts(boolean onlyTitleAndSubtitle) {
        // Title and subtitle.
        this.viewHolder.titleText.setText(T.paymentsCheckInStationAndPumpSelection.titleSearching);
        this.viewHolder.subtitleText.setText(T.paymentsCheckInStationAndPumpSelection.subtitleSearching);

        if (!onlyTitleAndSubtitle) {
            // Buttons.
            this.viewHolder.backButton.setText(T.paymentsCheckInStationAndPumpSelection.buttonBack);
            this.viewHolder.tryAgainButton.setText(T.paymentsCheckInStationAndPumpSelection.buttonTryAgain);
            // Loading text.
            this.viewHolder.loadingText.setText(T.paymentsCheckInStationAndPumpSelection.loadingText);
        }
    }


    @Override
    protected void onResumeBase()
    {
        // When an earlier search already produced a filtered list, the stored raw stations are
        // processed again on resume. That repeats the filtering, the check animation and the
        // delayed navigation.
        if (this.stationsInRange != null)
        {
            onStationsReceived(this.stations);
        }
        // Marks the screen as active and registers it for the onConnected and onDisconnected
        // callbacks below.
        active = true;
        NetworkMonitor.addListener(this);
        super.onResumeBase();
    }

    // ******************************************************************************************************************
    // Init Station Capture And Search
    // ******************************************************************************************************************

    protected final void startStationSearch()
    {
        // The branches are checked in order: offline shows the no-connection dialog, a valid
        // last-known fix searches at once, location switched off ends with NoLocation, and
        // anything else waits for a fresh fix.
        setTexts(true);
        if (NetworkMonitor.isOnline())
        {
            // The cached fix is used only if ConnectedCarSessionHelper accepts it, which saves
            // waiting for a new capture.
            Location currentLoc = LocationProvider.getLastLocation();
            if (ConnectedCarSessionHelper.isValidLocation(currentLoc))
            {
                // A valid location is already known.
                this.searchStations(currentLoc);
            }
            else
            {
                // When location is off, a capture could only time out, so the check fails right
                // away.
                if (!LocationUtils.isLocationEnabled())
                {
                    // Location is disabled, so no need to wait for a new location response.
                    this.showNoStations(NoStationsReason.NoLocation);
                    StationSearchUtils.reset();
                }
                else
                {
                    // A capture that already exists is started again as it is, without being
                    // configured a second time.
                    if (this.locationCapture == null)
                    {
                        // The listener is wrapped in a ValueHolder because LocationCapture is
                        // given that holder rather than a provider.
                        ValueHolder customLocationProvider = new ValueHolder<>(new StationLocationListener());
                        this.locationCapture = new LocationCapture(null, customLocationProvider);

                        // Configure the capture and set the search timeout.
                        this.locationCapture.setBatterySaving(false);
                        // In case the configured timeout is missing or 0, we don't set
                        // a new timeout so we keep the default one.
                        Long timeout = AppSettings.getConfig().getMobilePayments().getGpsCaptureTimeout();
                        // The setting is read as seconds and multiplied into milliseconds: a value
                        // of 30 becomes a timeout of 30000.
                        if (timeout != null && timeout != 0L)
                        {
                            this.locationCapture.setTimeout(timeout * 1000L);
                        }
                    }
                    // Initiate location capture.
                    this.locationCapture.start(this);
                }
            }
        }
        else
        {
            showNoConnectionMessage();
        }
    }

    /**
     * Stores the location, then requests stations around its latitude and longitude within the
     * configured search radius (cast to float) with the fixed value 100. The callback sends
     * results to onStationsReceived and failures to the no-connection dialog or to ServerError.
     */
    private void searchStations(final Location loc)
    {
        this.currentLocation = loc;
        final Integer searchRadius = AppSettings.getConfig().getRalveTor().getSearchRadius();
        final ClosestStationsAroundLocationParam request = new ClosestStationsAroundLocationParam(loc.getLatitude(), loc.getLongitude(), (float) searchRadius, 100);

        ZalmevoBusinessUtils.searchStations(
                request, new WebServiceCallback() {
                    @Override
                    public final void onSuccess(Object result)
                    {
                        // A null result is treated as an empty list, so it still reaches
                        // onStationsReceived and ends up as NoStationsFound.
                        List dataObjects = (List) result;
                        MpStationInRangeCheckActivity.this.stations.clear();
                        if (dataObjects != null)
                        {
                            MpStationInRangeCheckActivity.this.stations.addAll(dataObjects);
                        }
                        onStationsReceived(MpStationInRangeCheckActivity.this.stations);
                    }

                    @Override
                    public final void onFailure(WebServiceFailure failure)
                    {
                        // A failure counts as a lost connection when the device is offline or when
                        // Volley reports a NoConnectionError. Every other failure counts as a
                        // server error.
                        if (!NetworkMonitor.isOnline() || (failure != null && failure.getVolleyError() != null && failure.getVolleyError() instanceof NoConnectionError))
                        {
                            showNoConnectionMessage();
                        }
                        else
                        {
                            // Stays -1 when the failure carries no HTTP status, so the log always
                            // gets a code.
                            Integer statusCode = -1;
                            if (failure != null && failure.getHttpStatus() != null)
                            {
                                statusCode = failure.getHttpStatus();
                            }
                            StationSearchUtils.logSearchResult(currentLocation, statusCode);
                            showNoStations(NoStationsReason.ServerError);
                        }
                    }

                    @Override
                    public final void onFinish()
                    {
                        // Adds nothing to the base callback's finish handling.
                        super.onFinish();
                    }
                },
                Boolean.valueOf(true));
    }

    /**
     * Called when LocationCapture gives up. It always resets StationSearchUtils, then either
     * offers the location settings dialog or ends with NoLocation.
     */
    @Override
    public final void onLocationCaptureFailed()
    {
        StationSearchUtils.reset();
        if (LocationUtils.isLocationEnabled())
        {
            // Any mode other than 1 or 3 shows the settings dialog. Modes 1 and 3 fall through to
            // NoLocation.
            int providerState = LocationProvider.getLocationMode();
            if (providerState != 1 && providerState != 3)
            {
                // Location is not available on the device: offer to turn it on.
                // GA track.
                GAEvent.GpsDisabledDialogShown.send();
                // The spinner stops before the dialog appears, so it does not keep turning behind
                // it.
                stopLoading();
                CustomDialogBuilder dialog = new CustomDialogBuilder(this);
                dialog.setTitle(T.paymentsCheckInStationAndPumpSelection.titleGpsDisabled)
                        .setText(T.paymentsCheckInStationAndPumpSelection.textGpsDisabled)
                        .setButtonTexts(T.paymentsCheckInStationAndPumpSelection.buttonGpsDisabledCancel,
                                T.paymentsCheckInStationAndPumpSelection.buttonGpsDisabledTurnOn).setButtonOneStyle(
                        R.color.lightest_grey, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book).setButtonTwoStyle(
                        R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold).setCancelable(false).setListener(new CustomFragmentClickListener() {
                            @Override
                            public void onFirstButton()
                            {
                                // GA track.
                                GAEvent.GpsDisabledDialogClickCancel.send();
                                MpStationInRangeCheckActivity.this.finish();
                            }

                            @Override
                            public void onSecondButton()
                            {
                                // GA track.
                                GAEvent.GpsDisabledDialogClickTurnOn.send();
                                // The helper state is reset before leaving for the system
                                // settings. The return arrives with request code 65473, which
                                // onActivityResult uses to restart the search.
                                MpActivityHelper.resetState();
                                MpStationInRangeCheckActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 65473);
                            }
                        });
                // If this activity is not the current one, or it is finishing, the dialog is
                // dropped and no failure state is shown either.
                if (getCurrentActivity() == null || (isFinishing() || getCurrentActivity() != this))
                {
                    // Only the visible activity can show the dialog
                    return;
                }
                // The return after showing the dialog keeps showNoStations from also running for
                // the same failure.
                dialog.show();
                return;
            }
        }
        // Reached when location is switched off, or when the location mode is 1 or 3.
        showNoStations(NoStationsReason.NoLocation);
    }

    /**
     * Hides the loading text, stops the spin and swaps in a transparent image. The null check
     * skips the cancel if it runs again.
     */
    protected final void stopLoading()
    {
        this.viewHolder.loadingText.setVisibility(View.INVISIBLE);
        this.viewHolder.loaderImage.clearAnimation();
        this.viewHolder.loaderImage.setVisibility(View.GONE);
        this.viewHolder.loaderImage.setImageResource(R.drawable.transparent_background);
        if (this.rotateAnimation != null)
        {
            this.rotateAnimation.cancel();
            this.rotateAnimation = null;
        }
    }

    /**
     * Only the spinner image is shown here, not the loading text. Callers that retry make the
     * loading text visible themselves.
     */
    protected final void startLoading()
    {
        // One full turn about the view's centre every 1000 ms. An infinite repeat count makes it spin
        // until stopLoading cancels it.
        this.rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rotateAnimation.setDuration(1000);
        this.viewHolder.loaderImage.startAnimation(rotateAnimation);
        this.viewHolder.loaderImage.setVisibility(View.VISIBLE);
        this.viewHolder.loaderImage.setImageResource(R.drawable.poc_loader);
    }

    /**
     * The raw results are filtered by the check-in radius around currentLocation. An empty filter
     * result is sorted into a NoStationsReason, and a non-empty one plays the check animation and
     * then navigates.
     */
    protected final void onStationsReceived(final List<Station> stationResults)
    {
        // Check for only stations in range
        stationsInRange = StationSearchUtils.getStationsInRange(stationResults, currentLocation,
                AppSettings.getConfig().getMobilePayments().getCheckInRadius());

        // A null or empty filter result means nothing usable is in range, so the loader stops
        // before the reason is chosen.
        if (stationsInRange == null || stationsInRange.isEmpty())
        {
            stopLoading();
            // Only the first raw result is measured. If it lies within the check-in radius,
            // stations are nearby but none passed the filter, which gives
            // OnlyStationsWithoutPaymentsFound. The size check keeps get(0) from running on an
            // empty list.
            if (stationResults.size() > 0 && StationSearchUtils.isInRange(currentLocation, stationResults.get(0).getLatitude(), stationResults.get(0).getLongitude(),
                    AppSettings.getConfig().getMobilePayments().getCheckInRadius()))
            {
                // only stations without payments found in range.
                StationSearchUtils.logOnlyStationsWithoutPayments(currentLocation, stationResults.get(0));
                showNoStations(NoStationsReason.OnlyStationsWithoutPaymentsFound);
            }
            else
            {
                // The search itself succeeded, so 200 is logged as the status of a search with no
                // result in range.
                StationSearchUtils.logSearchResult(currentLocation, 200);
                showNoStations(NoStationsReason.NoStationsFound);
            }
        }
        else
        {
            // Animate the check icon.
            this.viewHolder.statusIcon.setImageResource(R.drawable.poc_icon_check);
            // The icon starts fully transparent, and opacity, scaleX and scaleY each go from 0 to
            // 1 together over 600 ms with ease-in-out.
            this.viewHolder.statusIcon.setAlpha(0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.viewHolder.statusIcon, "scaleX", new float[]{0f, 1f});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.viewHolder.statusIcon, "scaleY", new float[]{0f, 1f});
            ObjectAnimator opacity = ObjectAnimator.ofFloat(this.viewHolder.statusIcon, "alpha", new float[]{0f, 1f});

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(600);
            animatorSet.play(opacity).with(scaleX).with(scaleY);

            animatorSet.start();

            // Exactly one station gets the singular texts, and two or more get the plural texts
            // with the count.
            if (stationsInRange.size() == 1)
            {
                this.setStationsFoundTexts(false);
            }
            else
            {
                this.setStationsFoundTexts(true);
            }

            // The loader stops while the found texts are shown during the one-second wait.
            stopLoading();
            // Navigate after a short delay
            Handler handler = new Handler();
            // After 1000 ms the filtered list is saved to PaymentValueStore for the next screens,
            // then the code branches on its size. This branch only runs with a non-empty list, so
            // one of the two calls always happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PaymentValueStore.setStations(stationsInRange);
                    if (stationsInRange.size() == 1)
                    {
                        onOneStationFound();
                    }
                    else if (stationsInRange.size() > 1)
                    {
                        onMultipleStationsFound();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Navigates only if this activity is still the current one when the delay ends. Otherwise the
     * found state just stays on screen.
     */
    protected void onOneStationFound()
    {
        GAEvent.StationFoundStationFound.send();
        if (getCurrentActivity() != null && getCurrentActivity().equals(this))
        {
            // Opens pump entry with the stored check-in data, the single station in range and
            // fixed arguments, then finishes so Back does not return to this check.
            MpFillUpEnterPumpActivity.start(this, PaymentValueStore.getCheckInData(), stationsInRange.get(0), false, 5234, true, "EnterLocationSearch");
            finish();
        }
    }

    /**
     * With QR check-in enabled, a granted camera permission opens the QR scanner and a missing one
     * falls back to manual code entry. Without QR check-in, the station selection list opens with
     * every station in range. Each path finishes this activity.
     */
    protected void onMultipleStationsFound()
    {
        GAEvent.MoreThanOneStationFound.send();
        if (getCurrentActivity() != null && getCurrentActivity().equals(this))
        {
            if (AppSettings.getConfig().getMobilePayments().isQrCheckInMethod())
            {
                //Check camera permission
                if (ContextCompat.checkSelfPermission(MpStationInRangeCheckActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    GAEvent.ScanQRFillUpGoScanQrGoManual.send("ScanQRBanner");
                    MpFillUpEnterCodeManuallyActivity.startEnterCode(MpStationInRangeCheckActivity.this, PaymentValueStore.getCheckInData());
                } else {
                    // Navigate to Scan QR Code screen
                    MpFillUpScanQrCodeActivity.start(MpStationInRangeCheckActivity.this);
                }
                finish();
            }
            else
            {
                MpMultipleStationSelectionActivity.start(this, stationsInRange);
                finish();
            }
        }
    }

    /**
     * With QR check-in enabled, failures appear in a non-cancelable dialog with Back and Try
     * Again. Otherwise they appear inline with a cross icon and the two buttons. NoLocation
     * changes only the title, so in the dialog it keeps the default no-station subtitle.
     */
    protected void showNoStations(final NoStationsReason reason)
    {
        GAEvent.AuthorizationNoStationFound.send();
        if (AppSettings.getConfig().getMobilePayments().isQrCheckInMethod())
        {
            String titleText = T.paymentsCheckInStationAndPumpSelection.titleNoStationFoundPopup;
            String subtitleText = T.paymentsCheckInStationAndPumpSelection.subtitleNoStationFoundPopup;

            //Setting error messages in POPUPs for Scan QR and Scan Go.
            if (reason == NoStationsReason.NoLocation)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleLocationNotFound;
            }
            else if (reason == NoStationsReason.ServerError)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleUnknownError;
                subtitleText = T.paymentsCheckInStationAndPumpSelection.unknownError;
            }
            else if (reason == NoStationsReason.OnlyStationsWithoutPaymentsFound)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleNoPaymentStationFoundPopup;
                subtitleText = T.paymentsCheckInStationAndPumpSelection.subtitleNoPaymentStationFoundPopup;
            }

            // Back finishes the screen. Try Again resets the icon, shows the loader and searches
            // again without showing the dialog a second time.
            CustomDialogBuilder dialog = new CustomDialogBuilder(this);
            dialog.setTitle(titleText).setText(subtitleText).setButtonTexts(
                    T.paymentsCheckInStationAndPumpSelection.buttonBack, T.paymentsCheckInStationAndPumpSelection.buttonTryAgain).setCancelable(
                    false).setListener(new CustomFragmentClickListener() {
                @Override
                public void onFirstButton()
                {
                    // Exit on back button press.
                    MpStationInRangeCheckActivity.this.finish();
                }

                @Override
                public void onSecondButton()
                {
                    // If "Try Again" is pressed.
                    MpStationInRangeCheckActivity.this.viewHolder.statusIcon.setImageResource(R.drawable.poc_icon_search);

                    // Show loader with "Checking your location" text.
                    MpStationInRangeCheckActivity.this.viewHolder.loadingText.setVisibility(View.VISIBLE);
                    MpStationInRangeCheckActivity.this.startLoading();

                    // Attempt to start a new search request.
                    MpStationInRangeCheckActivity.this.startStationSearch();
                }
            });

            // If this activity is not current or is finishing, the dialog is dropped and the
            // screen keeps its loading state.
            if (getCurrentActivity() == null || (isFinishing() || getCurrentActivity() != this))
            {
                // Only the visible activity can show the dialog
                return;
            }
            dialog.show();
        }
        else
        {
            // Only the title varies in the inline variant; the subtitle is always cleared below.
            String titleText = T.paymentsCheckInStationAndPumpSelection.titleNoStationFound;

            //Setting error messages in UI for Scan QR and Scan Go.
            if (reason == NoStationsReason.NoLocation)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleLocationNotFound;
            }
            else if (reason == NoStationsReason.ServerError)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleUnknownError;
            }
            else if (reason == NoStationsReason.OnlyStationsWithoutPaymentsFound)
            {
                titleText = T.paymentsCheckInStationAndPumpSelection.titleNoPaymentStationFoundPopup;
            }

            this.viewHolder.titleText.setText(titleText);
            this.viewHolder.subtitleText.setText("");
            this.viewHolder.statusIcon.setImageResource(R.drawable.x_icon);
            this.viewHolder.backButton.setVisibility(View.VISIBLE);
            this.viewHolder.tryAgainButton.setVisibility(View.VISIBLE);
            // The loader stops last, after the failure state and both buttons are in place.
            stopLoading();
        }
    }

    /**
     * The plural title is formatted with the number of stations in range: three stations put 3
     * into the formatted title.
     */
    protected void setStationsFoundTexts(final boolean isMultiple)
    {
        if (isMultiple)
        {
            this.viewHolder.titleText.setText(StringUtils.format(T.paymentsCheckInStationAndPumpSelection.titleMultipleStationsFound, stationsInRange.size()));
            this.viewHolder.subtitleText.setText(T.paymentsCheckInStationAndPumpSelection.subtitleMultipleStationsFound);
        }
        else
        {
            this.viewHolder.titleText.setText(T.paymentsCheckInStationAndPumpSelection.titleOneStationFound);
            this.viewHolder.subtitleText.setText(T.paymentsCheckInStationAndPumpSelection.subtitleOneStationFound);
        }
    }

    // ******************************************************************************************************************
    // OnClickListener
    // ******************************************************************************************************************

    @Override
    public void onClick(View v)
    {
        // Back
        if (v.getId() == this.viewHolder.backButton.getId())
        {
            // Back ends the screen without setting a result here.
            finish();
        }
        // Try Again
        else if (v.getId() == this.viewHolder.tryAgainButton.getId())
        {
            // The buttons are hidden only until the next failure, when showNoStations makes them
            // visible again.
            this.viewHolder.statusIcon.setImageResource(R.drawable.poc_icon_search);

            // UX: Temporarily hide buttons.
            this.viewHolder.backButton.setVisibility(View.INVISIBLE);
            this.viewHolder.tryAgainButton.setVisibility(View.INVISIBLE);

            // Show loader with "Checking your location" text.
            this.viewHolder.loadingText.setVisibility(View.VISIBLE);
            // Start rotating animation.
            this.startLoading();

            // Attempt to start a new search request.
            this.startStationSearch();
        }
    }

    // ******************************************************************************************************************
    // No Internet Connection Bar Delegate
    // ******************************************************************************************************************

    @Override
    public final void onDisconnected()
    {
        // The no-internet header is shown on the parent of the view with that id, not on the view
        // itself.
        NoInternetViews.showNoInternetHeader((View) this.findViewById(R.id.no_internet_header).getParent());
    }

    @Override
    public void onConnected()
    {
        // The same parent view is passed here to hide the no-internet views once the connection
        // returns.
        NoInternetViews.hideNoInternetViews((View) this.findViewById(R.id.no_internet_header).getParent());
    }


    // ******************************************************************************************************************
    // Show generic no internet message.
    // ******************************************************************************************************************

    private void showNoConnectionMessage()
    {
        // Closing the no-internet dialog always finishes the screen; it does not retry.
        DialogUtils.showNoInternetDialog(this, new DialogListener()
        {
            @Override
            public final void onClose()
            {
                MpStationInRangeCheckActivity.this.finish();
            }
        });
    }

    // ******************************************************************************************************************
    // On ActivityResult
    // ******************************************************************************************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Returning from the location settings screen: search again.
        if (requestCode == 65473)
        {
            // On return from the location settings the search restarts whatever the result code
            // is, because the user may have turned location on.
            startLoading();
            startStationSearch();
        }
        else {
            // Every other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
