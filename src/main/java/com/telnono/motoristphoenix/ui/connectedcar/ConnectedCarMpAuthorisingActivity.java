/*
 * Shows a spinning "authorising" screen while it gets a location and asks the wallet
 * fueling-payment service to prepare fueling at a given site and pump for a fixed amount.
 * onCreateBase reads the site, pump and amount from the intent, then picks a location: the last
 * known fix if it is valid, a fresh "fakeLocation" if location services are off, or else a
 * LocationRequest whose GpsLocationListener passes the first fix on. prepareFuelingWithLocation
 * needs PayPal among the user's payment methods; on success it shows a check mark and after one
 * second opens ConnectedCarMpFuellingActivity with the transaction id, and on failure it reports
 * the error and finishes through showErrorAndFinish. The locationRequest and gpsTimedOut fields
 * are shared by the lifecycle hooks, the listener and the timeout dialog.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramebex.wallet.service.fuelingpayment.listener.ICheckFuelingStatus;
import com.dramebex.wallet.service.fuelingpayment.listener.IPrepareFueling;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyParameter;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.business.RequestExecutor;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ValueHolder;
import com.cynovia.common.util.MockLocationUtils;
import com.cynovia.common.util.StringUtils;
import location.LocationListenerAdapter;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.location.LocationRequest;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Authorising step of the connected-car payment flow; it implements LocationRequest.Listener so
 * that onLocationTimeout receives GPS timeouts from the request it starts.
 */
public class ConnectedCarMpAuthorisingActivity extends BaseConnectedCarActivity implements LocationRequest.Listener
{
    /**
     * Wraps the GPS listener so that onPauseBase can clear it; the LocationRequest is built around
     * this holder, not around the listener itself.
     */
    private ValueHolder<LocationListenerAdapter> locationListener;

    /**
     * Non-null only while a GPS request may be pending; it is nulled on stop and after a fix is
     * handled, and rebuilt on retry when null.
     */
    private LocationRequest locationRequest;

    /**
     * Amount read from the "fuel_value" extra; its value is sent as the amount string and is also
     * passed on to manual code entry.
     */
    private PaymentValue fuelValue;

    private String siteId;
    /**
     * Outside the UAT_MPP_INT environment this is overwritten with the formatted pump id before
     * the request, so the formatted value is what reaches the fuelling screen and the error
     * report.
     */
    private String pumpId;

    /**
     * Set by onLocationTimeout and cleared on retry; while it is true, GpsLocationListener ignores
     * incoming fixes.
     */
    private boolean gpsTimedOut = false;
    /**
     * Start times for the GPS and prepare-fueling timing events; each duration is the current time
     * minus the matching start.
     */
    private long gpsStartTime;
    private long prepareStartTime;
    private TextView bottomText;
    private RotateAnimation spinAnimation;
    private ImageView circleImage;
    private ImageView pumpImage;

    /**
     * Extra keys "site_id", "pump_id" and "fuel_value" must match the keys that onCreateBase reads
     * back.
     */
    public static void start(Activity activity, String siteId, String pumpId, PaymentValue paymentValue)
    {
        final Intent intent = new Intent(activity, ConnectedCarMpAuthorisingActivity.class);

        intent.putExtra("site_id", siteId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("fuel_value", paymentValue);

        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState)
    {
        // Set before super.onCreateBase so the base class setup already sees the connected-car flow
        // enabled.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_connectedcar_station_check);

        // With no extras, siteId, pumpId and fuelValue stay null.
        final Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            siteId = bundle.getString("site_id");
            pumpId = bundle.getString("pump_id");
            fuelValue = (PaymentValue) bundle.get("fuel_value");
        }

        TextView title = (TextView) findViewById(R.id.poc_loading_title);
        TextView subtitle = (TextView) findViewById(R.id.poc_loading_subtitle);
        bottomText = (TextView) findViewById(R.id.poc_loading_bottom);
        circleImage = (ImageView) findViewById(R.id.poc_loading_circle);
        pumpImage = (ImageView) findViewById(R.id.poc_loading_image);


        title.setText(T.paymentsTransactionLoading.statusAuthorising);
        bottomText.setText(T.connectedCar.authorisingPleaseWait);
        pumpImage.setImageResource(R.drawable.icon_pump_red);
        // The "%s" placeholder in the subtitle is replaced by the pump id, so a text of "pump %s"
        // with pump id "4" reads "pump 4".
        final String message = T.connectedCar.authorisingSubtitle.replace("%s", pumpId);
        subtitle.setText(message);


        // Rotates 0 to 360 degrees about the image centre (0.5 relative to itself on each axis),
        // once every 1000 ms with a linear interpolator and endless repeats, so the circle turns
        // at a steady speed until a success path cancels it.
        spinAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        spinAnimation.setInterpolator(lin);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(1000);
        circleImage.startAnimation(spinAnimation);
        circleImage.setAnimation(spinAnimation);

        final String startLog = "MpAuthorisingActivity create = " + System.currentTimeMillis();

        // A location is only sought while connected; otherwise only an analytics event is sent
        // here, and onResumeBase then shows the connectivity error and finishes.
        if (NetworkUtils.isConnected())
        {
            gpsStartTime = System.currentTimeMillis();
            final Location lastLocation = LocationProvider.getLastLocation();

            // First choice: a last known location that passes ConnectedCarSessionHelper's check is
            // used at once, with zero wait recorded from gpsStartTime.
            if (ConnectedCarSessionHelper.isValidLocation(lastLocation))
            {
                //GPS already in fix
                GAEvent.SendTrueGpsToMpp.send();
                GAEvent.RequestGPSCoordinatesRequestTimeSuccess.send(System.currentTimeMillis() - gpsStartTime);
                prepareFuelingWithLocation(lastLocation);
            }
            else if (!MockLocationUtils.isLocationEnabled())
            {
                final Location fakeLocation = new Location("fakeLocation");
                GAEvent.SendFakeGpsToMpp.send();
                prepareFuelingWithLocation(fakeLocation);
            }
            else if (locationRequest == null)
            {
                this.locationListener = new ValueHolder<>(new GpsLocationListener());
                locationRequest = new LocationRequest(null, locationListener);

                locationRequest.setBatterySaving(false);
                AppSettings.getConfig().getMobilePayments().getGpsCaptureTimeout();

                // The configured capture timeout is scaled by 1000 before it is set, so a setting
                // of 30 becomes 30000.
                locationRequest.setTimeout(AppSettings.getConfig().getMobilePayments().getGpsCaptureTimeout() * 1000);
                locationRequest.start(this);
            }
        }
        else
        {
            GAEvent.ConnectivityIssue.send();
        }

        RequestExecutor.init(AppSettings.getApplication());

        //Report analytics
        GAEvent.CCShowAuthorisingPump.send(ConnectedCarAnalytics.getCarBrand());
    }

    /**
     * Removing updates and nulling the field means that a later timeout retry builds a new request
     * instead of reusing this one.
     */
    @Override
    protected final void onStopBase()
    {
        super.onStopBase();

        if (locationRequest != null)
        {
            LocationProvider.removeUpdates(locationRequest);
            locationRequest = null;
        }
    }

    @Override
    protected final void onResumeBase()
    {
        super.onResumeBase();

        // Runs on every resume, so losing the network while this screen is in the background ends
        // the flow with the connectivity error.
        if (!NetworkUtils.isConnected())
        {
            showErrorAndFinish(WalletErrorMapper.getConnectivityError(this));
        }
    }

    @Override
    protected final void onPauseBase()
    {
        super.onPauseBase();

        // Clearing the holder on pause detaches the listener from the request built around it.
        if (this.locationListener != null)
        {
            this.locationListener.clear();
        }
    }

    /**
     * Sends the prepare-fueling request for one location; it is reached from the last known fix,
     * the fake location or the GPS listener, and must run after fuelValue, siteId and pumpId are
     * read.
     */
    private void prepareFuelingWithLocation(final Location location)
    {

        GAEvent.AuthorizationFillUpGoStartAuthorizing.send(ActivityUtils.getScreenName(this));

        final String lat = String.valueOf(location.getLatitude());
        final String lon = String.valueOf(location.getLongitude());
        // Latitude, longitude and amount are sent as strings made by String.valueOf.
        final String amount = String.valueOf(fuelValue.getValue());
        final String codeIsoAlpha3 = ZalmevoConfig.getInstance().getCurrencyCode();

        // The formatted id is written back into the field, so the log lines, the request, the
        // error report and the fuelling screen all use the same value.
        if (AppConfig.environment != Environment.UAT_MPP_INT)
        {
            pumpId = FillUpInputHelper.formatPumpId(pumpId);
        }

        logWithTag("makePrepareFuellingRequest");
        logWithTag("Lat = " + lat);
        logWithTag("Lon = " + lon);
        logWithTag("Amount = " + amount);
        logWithTag("IsoCode = " + codeIsoAlpha3);
        logWithTag("siteId = " + siteId);
        logWithTag("pumpId = " + pumpId);

        final String startLog = "MpAuthorisingActivity makePrepareFuellingRequest = " + System.currentTimeMillis();

        prepareStartTime = System.currentTimeMillis();

        // Only PAYPAL is taken from the available methods, and the first match wins; any other
        // method is ignored, and an empty list leaves paymentMethod null.
        List<PaymentMethod> paymentMethods = MpUserSession.getInstance().getAvailablePaymentMethods();
        PaymentMethod paymentMethod = null;
        for (PaymentMethod pm : paymentMethods)
        {
            if (pm == PaymentMethod.PAYPAL)
            {
                paymentMethod = pm;
                break;
            }
        }

        if (paymentMethod != null)
        {
            // The result callbacks come through IPrepareFueling, while the returned IMcsaResult
            // only says whether the call itself was accepted, which is checked after the call.
            IMcsaResult ret = MpWalletServices.fuelingPaymentService.prepareFueling(lat, lon, siteId, pumpId, amount, paymentMethod.getId(), ConnectedCarAnalytics.getSourceType(),
                    new IPrepareFueling()
                    {

                        @Override
                        public void onComplete(final String transactionId)
                        {
                            // Both callbacks clear the request-in-progress flag first, whatever
                            // the outcome.
                            ConnectedCarAnalytics.setRequestInProgress(false);

                            final String completeLog = "MpAuthorisingActivity makePrepareFuellingRequeston Complete = " + System.currentTimeMillis();

                            logWithTag("makePrepareFuellingRequest completed transactionId = " + transactionId);
                            GAEvent.AuthorizationFillUpGoAuthorized.send();
                            GAEvent.AuthorisingPrepFuelingRequestTimeSuccess.sendTimedEvent(System.currentTimeMillis() - prepareStartTime, null);
                            final long authorisedTime = System.currentTimeMillis();
                            // Success view: the pump icon becomes a check mark, the spinner stops,
                            // and the circle and bottom text are hidden.
                            pumpImage.setImageResource(R.drawable.poc_icon_check);
                            spinAnimation.cancel();
                            bottomText.setVisibility(View.INVISIBLE);
                            circleImage.setVisibility(View.GONE);
                            circleImage.setImageResource(R.drawable.transparent_background);

                            // Navigation waits one second so the check mark can be seen, and only
                            // happens if this activity is still the current one; if the user has
                            // moved on, nothing is started and this screen is not finished.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (BaseActivity.getCurrentActivity().equals(ConnectedCarMpAuthorisingActivity.this))
                                    {
                                        ConnectedCarMpFuellingActivity.start(ConnectedCarMpAuthorisingActivity.this, pumpId, siteId, transactionId);
                                        ConnectedCarMpAuthorisingActivity.this.finish();
                                    }
                                }
                            }, 1000);

                        }


                        @Override
                        public void onError(final int iWalletError, final Object extraInfo)
                        {
                            ConnectedCarAnalytics.setRequestInProgress(false);
                            logWithTag("makePrepareFuellingRequest onError " + iWalletError + " extra = " + extraInfo);
                            GAEvent.AuthorisingPrepFuelingRequestTimeFailure.sendTimedEvent(System.currentTimeMillis() - prepareStartTime, iWalletError);
                            // Each group sends a different "status" value to
                            // reportAuthorisationError before ending with an error screen mapped
                            // from the same code.
                            switch (iWalletError)
                            {
                                //Wrong station or pump code
                                case WalletError.ERR_SHELL_INVALID_CODE:
                                case WalletError.ERR_SHELL_FUELING_DISPENSED:
                                case WalletError.ERR_SHELL_LOCATION_NOT_FOUND:
                                    GAEvent.CCShowInvalidNumber.send(ConnectedCarAnalytics.getCarBrand());
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("status", "invalidCode");
                                    reportAuthorisationError(params, iWalletError);
                                    showErrorAndFinish(WalletErrorMapper.getErrorForCode(ConnectedCarMpAuthorisingActivity.this, iWalletError));
                                    break;

                                //Internet connection
                                case WalletError.ERR_NETWORK_ERROR:
                                case WalletError.ERR_SERVER_NOT_RESPONSE:
                                case WalletError.ERR_SHELL_SIP_TIMEOUT:
                                {
                                    Map<String, Object> params1 = new HashMap<>();
                                    params1.put("status", "connectivityIssue");
                                    reportAuthorisationError(params1, iWalletError);
                                    //Check whether fueling was started anyway
                                    MpWalletServices.fuelingPaymentService.checkFuelingStatus(null, new ICheckFuelingStatus()
                                    {
                                        @Override
                                        public void onComplete(String transactionStatus, final String transactionId, TransactionDetails transactionDetails)
                                        {
                                            final String statusLog = "Transaction id obtained after checkFuelingStatus is " + transactionId;
                                            if (transactionId != null && !transactionId.isEmpty())
                                            {
                                                final String completeLog = "MpAuthorisingActivity makePrepareFuellingRequeston Complete = " + System.currentTimeMillis();

                                                logWithTag("makePrepareFuellingRequest completed transactionId = " + transactionId);
                                                GAEvent.AuthorizationFillUpGoAuthorized.send();
                                                GAEvent.AuthorisingPrepFuelingRequestTimeSuccess.sendTimedEvent(System.currentTimeMillis() - prepareStartTime, null);
                                                final long authorisedTime = System.currentTimeMillis();
                                                pumpImage.setImageResource(R.drawable.poc_icon_check);
                                                spinAnimation.cancel();
                                                bottomText.setVisibility(View.INVISIBLE);
                                                circleImage.setVisibility(View.GONE);
                                                circleImage.setImageResource(R.drawable.transparent_background);

                                                new Handler().postDelayed(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        if (BaseActivity.getCurrentActivity().equals(ConnectedCarMpAuthorisingActivity.this))
                                                        {
                                                            ConnectedCarMpFuellingActivity.start(ConnectedCarMpAuthorisingActivity.this, pumpId, siteId, transactionId);
                                                            ConnectedCarMpAuthorisingActivity.this.finish();
                                                        }
                                                    }
                                                }, 1000);

                                            }
                                            else
                                            {
                                                showErrorAndFinish(WalletErrorMapper.getErrorForCode(ConnectedCarMpAuthorisingActivity.this, iWalletError));
                                            }
                                        }

                                        @Override
                                        public void onError(int i, Object o)
                                        {
                                            showErrorAndFinish(WalletErrorMapper.getErrorForCode(ConnectedCarMpAuthorisingActivity.this, iWalletError));
                                        }
                                    });
                                }
                                break;

                                //PayPal
                                case WalletError.ERR_SHELL_PAYPAL_WALLET_ISSUE:
                                case 50042:
                                    Map<String, Object> payPalParams = new HashMap<>();
                                    payPalParams.put("status", "payPalIssue");
                                    reportAuthorisationError(payPalParams, iWalletError);
                                    AppSettings.paymentsErrorShown = true;
                                    showErrorAndFinish(WalletErrorMapper.getErrorForCode(ConnectedCarMpAuthorisingActivity.this, iWalletError));
                                    break;

                                default:
                                {
                                    // These two codes also send the invalid-number analytics event
                                    // but are still reported with the "technicalIssue" status.
                                    if(iWalletError == 9006 || iWalletError == 7012)
                                    {
                                        GAEvent.CCShowInvalidNumber.send(ConnectedCarAnalytics.getCarBrand());
                                    }

                                    Map<String, Object> unavailableParams = new HashMap<>();
                                    unavailableParams.put("status", "technicalIssue");
                                    reportAuthorisationError(unavailableParams, iWalletError);
                                    showErrorAndFinish(WalletErrorMapper.getErrorForCode(ConnectedCarMpAuthorisingActivity.this, iWalletError));
                                    break;
                                }
                            }
                        }
                    });

            // A call that is not accepted at once ends the flow with the generic error through
            // hidePopup; the callbacks are not relied on in that case.
            if (ret.getErrorCode() != ErrorCode.SUCCESS)
            {
                logWithTag("makePrepareFuellingRequest error " + ret.getErrorCode());
                hidePopup();
            }
        }
        else
        {
            // No PayPal method: the NOT_PAYMENT message screen opens and this screen closes
            // without any request.
            ConnectedCarMessageActivity.launch(ConnectedCarMpAuthorisingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.NOT_PAYMENT);
            finish();
        }
    }

    /*------------------------------------------------*/
    /*----------------- REPORTING -------------------*/
    /*------------------------------------------------*/

    private void reportAuthorisationError(Map<String, Object> params, int iWalletError)
    {
        params.put("stage", "authorising");
        params.put("SDKErrorCode", iWalletError + "");
        params.put("customerId", MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
        params.put("stationId", siteId);
        params.put("pumpId", pumpId);
        CrashReporting.getInstance().recordEvent(params, "MPPEvent", "authorisationError");
    }

    /*------------------------------------------------*/
    /*--------------- END OF REPORTING ---------------*/
    /*------------------------------------------------*/

    private void hidePopup()
    {
        AppSettings.paymentsErrorShown = true;
        showErrorAndFinish(WalletErrorMapper.getGenericError(this));
    }

    /**
     * Opens the message screen with type PAYMENTS_ERROR and the mapped error, then finishes this
     * activity so back does not return to the spinner.
     */
    private void showErrorAndFinish(MpFillUpEmptyParameter walletError)
    {
        ConnectedCarMessageActivity.launchWithParameter(ConnectedCarMpAuthorisingActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.PAYMENTS_ERROR, walletError);
        ConnectedCarMpAuthorisingActivity.this.finish();
    }

    /**
     * Uses only the first fix: it stops updates at once, sends a valid fix on to prepare fueling,
     * ends with the generic error for an invalid one, and nulls the request either way.
     */
    private class GpsLocationListener extends LocationListenerAdapter
    {
        @Override
        public void onLocationChanged(final Location location)
        {
            // After a timeout, late fixes are dropped until a retry clears the flag, so the
            // request cannot be sent while the timeout dialog is up.
            if (gpsTimedOut)
            {
                return;
            }

            if (locationRequest != null)
            {
                LocationProvider.removeUpdates(locationRequest);
            }

            if (ConnectedCarSessionHelper.isValidLocation(location))
            {
                //Send true request with true lat,long
                GAEvent.SendTrueGpsToMpp.send();
                GAEvent.RequestGPSCoordinatesRequestTimeSuccess.send(System.currentTimeMillis() - gpsStartTime);
                prepareFuelingWithLocation(location);
            }
            else
            {
                hidePopup();
            }
            locationRequest = null;
        }
    }

    /**
     * Sets gpsTimedOut before the dialog so that fixes arriving while it is shown are ignored;
     * retry restarts GPS and cancel ends the screen.
     */
    @Override
    public final void onLocationTimeout()
    {
        GenericDialogParam params = new GenericDialogParam();
        params.setDialogTitle(T.paymentsTransactionMessages.locationTimeoutTitle);
        params.setDialogNegativeButtonText(T.paymentsTransactionMessages.locationTimeoutCancel);
        params.setDialogPositiveButtonText(T.paymentsTransactionMessages.locationTimeoutRetry);
        params.setDialogText(T.paymentsTransactionMessages.locationTimeoutMessage);

        gpsTimedOut = true;

        GAEvent.AuthorizationFillUpGoGPSTimeOut.send();
        DialogUtils.showDialog(this, params, new DialogListener()
        {
            @Override
            public final void onRetry()
            {
                // Restarts the same request object, or a new one if it was removed on stop. The
                // flag is cleared right after so new fixes are accepted again.
                if (locationRequest == null)
                {
                    locationListener = new ValueHolder<>(new GpsLocationListener());
                    locationRequest = new LocationRequest(null, locationListener);
                    locationRequest.setBatterySaving(false);
                    locationRequest.setTimeout(AppSettings.getConfig().getMobilePayments().getGpsCaptureTimeout() * 1000);
                }
                // Started before the flag is cleared; a fix delivered in between would still be
                // ignored.
                locationRequest.start(ConnectedCarMpAuthorisingActivity.this);
                gpsTimedOut = false;
                GAEvent.AuthorizationFillUpGoGPSTimeOutRetry.send();
            }

            @Override
            public final void onCancel()
            {
                GAEvent.AuthorizationFillUpGoGPSTimeOutCancel.send();
                // Cancel stops any pending updates before finishing, so no fix can start a request
                // after the screen closes.
                if (locationRequest != null)
                {
                    LocationProvider.removeUpdates(locationRequest);
                }
                ConnectedCarMpAuthorisingActivity.this.finish();
            }
        });
    }

    /**
     * Sets the static manualCodeEntry flag and opens manual code entry with the same fuel value.
     */
    @Override
    protected final void navigateToPayment()
    {
        ConnectedCarPaymentsConnectionHelper.manualCodeEntry = true;
        MpFillUpEnterCodeManuallyActivity.startEnterCode(this, fuelValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 10 with RESULT_OK closes this screen; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 10)
        {
            finish();
        }
    }

    /**
     * super is not called, so the system back action never closes this screen, whatever
     * backPressEnabled holds.
     */
    @Override
    public void onBackPressed()
    {
        if (!backPressEnabled)
        {
        }
    }
}
