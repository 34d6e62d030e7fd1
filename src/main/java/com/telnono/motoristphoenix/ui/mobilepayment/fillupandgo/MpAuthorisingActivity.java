/*
 * Runs the authorisation step of a fill-up: it reads site, pump, amount and an optional masked
 * wallet from the launching intent, picks a location, then sends a prepare-fueling request, either
 * at once or after loading a full wallet through the Google Play services Wallet API. The location
 * is the last known one if it is valid, a placeholder if a real location is not required, or else
 * a timed LocationRequest, which pause and resume stop and restart. Outcomes reach
 * prepareFuelingListener. On success the WaitingView shows the completed state, and its listener
 * opens the fueling screen. On error the code is sorted into a status group, reported, and leads
 * to an error screen; connectivity errors first ask for the fueling status. The location, the
 * formatted pumpId, the two timing stamps and gpsTimedOut are shared across these callbacks.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dramebex.wallet.service.fuelingpayment.listener.ICheckFuelingStatus;
import com.dramebex.wallet.service.fuelingpayment.listener.IPrepareFueling;
import com.dramebex.wallet.service.fuelingpayment.type.PaymentToken;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.Wallet;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedInActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.WaitingView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.WalletConfig;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.AppConfig;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Environment;
import com.cynovia.common.Strings;
import com.cynovia.common.business.RequestExecutor;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ActivityUtils;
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
import java.util.Map;

/**
 * Launch payment and fueling process.
 */
public class MpAuthorisingActivity extends MpBaseLogedInActivity implements GoogleApiClient.OnConnectionFailedListener, LocationRequest.Listener {

    /**
     * Request code whose result is handled as a wallet error.
     */
    private final int REQUEST_FULL_WALLET = 1;

    /**
     * Request code for starting Android Pay.
     */
    private final int REQUEST_CODE_FULL_WALLET = 102;

    /**
     * GoogleApiClient used for the Android Pay requests.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Last known location.
     */
    private Location location;

    /**
     * Selected user android pay wallet card.
     */
    private MaskedWallet maskedWallet;

    /**
     * Waiting view.
     */
    WaitingView waitingView;

    /**
     * Site Id.
     */
    String siteId;

    /**
     * Pump Id.
     */
    String pumpId;

    /**
     * Value to pay.
     */
    private PaymentValue paymentValue;

    //region Location
    /**
     * Location provider.
     */
    private ValueHolder<LocationListenerAdapter> locationProvider;

    /**
     * Helper class that takes care of receiving a gps update within certain period of time.
     */
    private LocationRequest gpsCaptureTimer;

    /**
     * Start time of the authorised animation.
     */
    long completeAnimationStartTime;

    /**
     * Start time of the prepare fueling request.
     */
    long prepareRequestStartTime;

    /**
     * GPS Request start time.
     */
    private long gpsRequestStartTime;

    /**
     * Whether the gps capture timed out, so location updates are ignored.
     */
    private boolean gpsTimedOut = false;

    /**
     * Whether the pending gps request was removed on pause and must be started again on resume.
     */
    private boolean gpsCapturePaused = false;

    /**
     * Callback for the prepare fueling request.
     */
    private final IPrepareFueling prepareFuelingListener = new IPrepareFueling() {
        // Runs when prepareFueling succeeds, from the PAYPAL path or from the Android Pay branch
        // of onActivityResult. It sends the timing since prepareRequestStartTime and stamps
        // completeAnimationStartTime, which the WaitingView listener later measures from.
        @Override
        public void onComplete(String transactionId) {
            // The in-progress flag is cleared at the start of both the success and error
            // callbacks.
            ConnectedCarAnalytics.setRequestInProgress(false);
            String log = "MpAuthorisingActivity makePrepareFuellingRequeston Complete = " + System.currentTimeMillis();
            logWithTag("makePrepareFuellingRequest completed transactionId = " + transactionId);
            GAEvent.AuthorizationFillUpGoAuthorized.send();
            GAEvent.AuthorisingPrepFuelingRequestTimeSuccess.sendTimedEvent(System.currentTimeMillis() - prepareRequestStartTime, null);
            completeAnimationStartTime = System.currentTimeMillis();
            // The transaction id passed here returns through WaitingViewListener.onCompleted,
            // which hands it to MpFuellingActivity.
            waitingView.showCompleted(transactionId);
        }

        @Override
        public void onError(final int error, Object extra) {
            ConnectedCarAnalytics.setRequestInProgress(false);
            logWithTag("makePrepareFuellingRequest onError " + error + " extra = " + extra);
            // The failure timing carries the error code, while the success timing passes null in
            // that place.
            GAEvent.AuthorisingPrepFuelingRequestTimeFailure.sendTimedEvent(System.currentTimeMillis() - prepareRequestStartTime, error);
            switch (error) {
                // Raw codes 9305 here and 50042 further down are matched beside the named
                // WalletError constants and share their group's handling.
                case 9305:
                case WalletError.ERR_SHELL_INVALID_CODE:
                case WalletError.ERR_SHELL_FUELING_DISPENSED:
                case WalletError.ERR_SHELL_LOCATION_NOT_FOUND:
                    // A variable declared in one case is in scope for the whole switch, so the
                    // later cases reassign extras instead of declaring it again.
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("status", "invalidCode");
                    reportAuthorisationError(extras, error);
                    // The error code itself, not the status group, decides which mapped error
                    // screen appears.
                    MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, error));
                    break;
                case WalletError.ERR_NETWORK_ERROR:
                case WalletError.ERR_SERVER_NOT_RESPONSE:
                case WalletError.ERR_SHELL_SIP_TIMEOUT:
                    extras = new HashMap<>();
                    extras.put("status", "connectivityIssue");
                    reportAuthorisationError(extras, error);
                    // The request may have reached the server, so check whether fueling was authorised anyway
                    MpWalletServices.fuelingPaymentService.checkFuelingStatus(null, new ICheckFuelingStatus() {
                        @Override
                        public void onComplete(String requestId, String transactionId,
                                               TransactionDetails obj) {
                            String log = "Transaction id obtained after checkFuelingStatus is " + transactionId;
                            // A null or empty transaction id counts as not authorised, and the
                            // original prepare error code, not anything from the status check,
                            // picks the error screen.
                            if (transactionId == null || transactionId.isEmpty()) {
                                MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, error));
                            } else {
                                String completeLog = "MpAuthorisingActivity makePrepareFuellingRequeston Complete = " + System.currentTimeMillis();
                                logWithTag("makePrepareFuellingRequest completed transactionId = " + transactionId);
                                // Repeats the outer onComplete steps, so an authorisation found
                                // late moves to the fueling screen the same way and is timed from
                                // the same prepareRequestStartTime.
                                GAEvent.AuthorizationFillUpGoAuthorized.send();
                                GAEvent.AuthorisingPrepFuelingRequestTimeSuccess.sendTimedEvent(System.currentTimeMillis() - prepareRequestStartTime, null);
                                completeAnimationStartTime = System.currentTimeMillis();
                                waitingView.showCompleted(transactionId);
                            }
                        }

                        @Override
                        public void onError(int statusError, Object statusExtra) {
                            // If the status check fails, the screen falls back to the one mapped
                            // from the original prepare error code captured by the enclosing
                            // onError.
                            MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, error));
                        }
                    });
                    break;
                case WalletError.ERR_SHELL_PAYPAL_WALLET_ISSUE:
                case 50042:
                    extras = new HashMap<>();
                    extras.put("status", "payPalIssue");
                    reportAuthorisationError(extras, error);
                    // Sets AppSettings.refreshRequired, the same flag showEmptyScreen sets; the
                    // invalid-code, connectivity and default groups here leave it as it is.
                    AppSettings.refreshRequired = true;
                    MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, error));
                    break;
                default:
                    // Any code not listed above is reported as technicalIssue and still gets its
                    // own mapped screen through WalletErrorMapper.
                    extras = new HashMap<>();
                    extras.put("status", "technicalIssue");
                    reportAuthorisationError(extras, error);
                    MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, error));
                    break;
            }
        }
    };
    //endregion

    /**
     * Start flow with a fuel type transaction.
     *
     * @param context     Activity context.
     * @param newSiteId   Site id.
     * @param newPumpId   Pump id.
     * @param paymentType Value to pay.
     */
    public static void start(Activity context, String newSiteId, String newPumpId, PaymentValue paymentType) {
        // Stores site, pump and amount under the keys onCreateBase reads back, and starts for
        // result with request code 201. No masked wallet is added, so maskedWallet reads back as
        // null.
        Intent intent = new Intent(context, MpAuthorisingActivity.class);
        intent.putExtra("site_id", newSiteId);
        intent.putExtra("pump_id", newPumpId);
        intent.putExtra("fuel_value", paymentType);
        context.startActivityForResult(intent, 201);
    }

    public static void startWithWallet(Activity context, String newSiteId, String newPumpId,
                                       PaymentValue paymentType, MaskedWallet selectedWallet) {
        // Works like start but also carries the MaskedWallet that the ANDROID branch of
        // startAuthorising passes to WalletConfig.createFullWalletRequest.
        Intent intent = new Intent(context, MpAuthorisingActivity.class);
        intent.putExtra("site_id", newSiteId);
        intent.putExtra("pump_id", newPumpId);
        intent.putExtra("fuel_value", paymentType);
        intent.putExtra("masked_wallet", selectedWallet);
        context.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment_authorising);
        Bundle bundle = getIntent().getExtras();
        // The fields are set only when extras exist. Launch through start or startWithWallet so
        // paymentValue is set before startAuthorising reads it.
        if (bundle != null) {
            siteId = bundle.getString("site_id");
            pumpId = bundle.getString("pump_id");
            paymentValue = (PaymentValue) bundle.get("fuel_value");
            maskedWallet = (MaskedWallet) bundle.get("masked_wallet");
        }
        // The Wallet client is built and connected before any location branch can reach
        // startAuthorising, whose ANDROID branch calls loadFullWallet with it. Connection failures
        // go to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConfig.ENVIRONMENT)
                        .build())
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
        waitingView = (WaitingView) findViewById(R.id.authorising);
        // Each text and colour comes in two versions: one for the waiting state and one for the
        // completed state that showCompleted switches to.
        waitingView.setStatusText(Strings.paymentsTransactionLoading.statusAuthorising);
        waitingView.setDescriptionText(Strings.paymentsTransactionLoading.descriptionYourAccount);
        waitingView.setCompletedStatusText(Strings.paymentsTransactionLoading.statusAuthorised);
        waitingView.setCompletedDescription(Strings.paymentsTransactionLoading.descriptionStartFuelling);
        waitingView.setHintText(Strings.paymentsTransactionLoading.hintPleaseWait);
        // An empty completed hint means no hint is shown once authorised.
        waitingView.setCompletedHintText("");
        waitingView.setStatusColor(getResources().getColor(R.color.yellow));
        waitingView.setCompletedColor(getResources().getColor(R.color.live_green));
        waitingView.setListener(new WaitingView.WaitingViewListener() {
            @Override
            public final void onCompleted(String transactionId) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("stage", "authorising");
                extras.put("status", "startFueling");
                // Each step of the session chain is null-checked, so a missing session, wallet
                // user or customer id records an empty string instead.
                extras.put("customerId", MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                extras.put("stationId", siteId);
                extras.put("pumpId", pumpId);
                CrashReporting.getInstance().recordEvent(extras, "MPPEvent", "authorisationSuccess");
                String log = "MpFuellingActivity.startActivity = " + System.currentTimeMillis();
                // Measures the time from completeAnimationStartTime, set just before
                // showCompleted, to this callback.
                GAEvent.AuthorisingTimingCompleteAnimationRequestTime.sendTimedEvent(System.currentTimeMillis() - completeAnimationStartTime, null);
                MpFuellingActivity.start(MpAuthorisingActivity.this, pumpId, siteId, transactionId);

            }
        });
        String log = "MpAuthorisingActivity create = " + System.currentTimeMillis();
        // Without a connection, no waiting view, location request or prepare request starts here;
        // the onResumeBase that follows creation then opens the connectivity error screen.
        if (NetworkUtils.isConnected()) {
            waitingView.startWaiting();
            waitingView.setVisibility(View.VISIBLE);
            //Start Gps
            gpsRequestStartTime = System.currentTimeMillis();
            // gpsRequestStartTime is set before the branches, so both the immediate and the
            // delayed valid-location paths report time elapsed from this point.
            Location lastLocation = LocationProvider.getLastLocation();
            final boolean locationIsValid = ConnectedCarSessionHelper.isValidLocation(lastLocation);
            // Three cases: a valid cached location is used at once; a placeholder is used when a
            // real location is not required; otherwise a timed GPS request is started.
            if (locationIsValid) {
                GAEvent.SendTrueGpsToMpp.send();
                GAEvent.RequestGPSCoordinatesRequestTimeSuccess.send(System.currentTimeMillis() - gpsRequestStartTime);
                startAuthorising(lastLocation);
            } else if (!MockLocationUtils.isRealLocationRequired()) {
                // A Location built with only a provider name has latitude and longitude 0.0, so
                // startAuthorising sends "0.0" for both.
                Location l = new Location("fakeLocation");
                GAEvent.SendFakeGpsToMpp.send();
                startAuthorising(l);
            } else {
                // The null check stops a second LocationRequest from being created while one is
                // held.
                if (gpsCaptureTimer == null) {
                    locationProvider = new ValueHolder<>(new GpsLocationListener());
                    gpsCaptureTimer = new LocationRequest(null, locationProvider);
                    gpsCaptureTimer.setBatterySaving(false);
                    // Example: a configured timeout of 30 seconds becomes 30000 ms; expiry is
                    // handled by the Listener callback onLocationTimeout.
                    gpsCaptureTimer.setTimeout(AppSettings.getConfiguration().getMobilePayments().getGpsCaptureTimeout() * 1000); //convert seconds to milliseconds
                    // Passing this registers the activity as the LocationRequest.Listener, while
                    // position updates go to GpsLocationListener through the ValueHolder.
                    gpsCaptureTimer.start(this);
                }
            }
        } else {
            GAEvent.ConnectivityIssue.send();
        }
        RequestExecutor.execute(AppSettings.getApplication());
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // The pending GPS request is removed on pause, and onResumeBase starts it again.
        if (gpsCaptureTimer != null) {
            LocationProvider.removeUpdates(gpsCaptureTimer);
            // The flag is set only when a request is held, so onResumeBase restarts nothing
            // otherwise.
            gpsCapturePaused = true;
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        if (gpsCapturePaused) {
            gpsCapturePaused = false;
            // No restart after a timeout, because the dialog's retry button restarts it instead;
            // after a location arrives, gpsCaptureTimer is null, so nothing restarts either.
            if (gpsCaptureTimer != null && !gpsTimedOut) {
                gpsCaptureTimer.start(this);
            }
        }
        // Checked on every resume, including the first one after onCreateBase, so any resume
        // without a connection leads to the connectivity error screen.
        if (!NetworkUtils.isConnected()) {
            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getConnectivityError(this));
        }
    }

    @Override
    protected final void onDestroyBase() {
        super.onDestroyBase();
        if (locationProvider != null) {
            locationProvider.clear();
        }
        if (googleApiClient != null) {
            // Disconnects the Wallet client that onCreateBase connected.
            googleApiClient.disconnect();
        }
    }

    /**
     * Timer ticks from LocationRequest need no handling on this screen.
     */
    @Override
    public final void onTimerTick() {
    }

    /**
     * Start authorising process.
     *
     * @param lastLocation Last know coordinates.
     */
    private void startAuthorising(Location lastLocation) {
        // Called once a location is chosen, from onCreateBase or GpsLocationListener. The location
        // is stored because the ANDROID path reads it again in onActivityResult.
        GAEvent.AuthorizationFillUpGoStartAuthorizing.send(ActivityUtils.getScreenName(this));
        this.location = lastLocation;
        String lat = String.valueOf(location.getLatitude());
        String lon = String.valueOf(location.getLongitude());
        String amount = String.valueOf(paymentValue.getValue());

        // Outside UAT_MPP_INT the formatted pump id replaces the field, so later requests, error
        // reports and the fueling screen all use the formatted form.
        if (AppConfig.environment != Environment.UAT_MPP_INT) {
            pumpId = FillUpInputHelper.formatPumpId(pumpId);
        }
        logWithTag("makePrepareFuellingRequest");
        logWithTag("Lat = " + lat);
        logWithTag("Lon = " + lon);
        logWithTag("Amount = " + amount);
        logWithTag("siteId = " + siteId);
        logWithTag("pumpId = " + pumpId);

        final String log = "MpAuthorisingActivity makePrepareFuellingRequest = "
                + System.currentTimeMillis();
        prepareRequestStartTime = System.currentTimeMillis();
        // The selected payment method picks the route: PAYPAL calls prepareFueling at once,
        // ANDROID loads a full wallet first and continues in onActivityResult, and any other
        // method sends nothing.
        PaymentMethod paymentMethod = MpUserSession.getInstance().getSelectedPaymentMethod();
        switch (paymentMethod) {
            case PAYPAL:
                IMcsaResult result = MpWalletServices.fuelingPaymentService.prepareFueling(lat, lon,
                        siteId, pumpId, amount, paymentMethod != null ? paymentMethod.getId() : -1,
                        0, prepareFuelingListener);
                // A non-success result returned directly by the call goes straight to the generic
                // error screen, apart from errors that arrive later through
                // prepareFuelingListener.
                if (result.getErrorCode() != ErrorCode.SUCCESS) {
                    logWithTag("makePrepareFuellingRequest error " + result.getErrorCode());
                    showEmptyScreen();
                }
                break;
            case ANDROID:
                // The amount string is built the same way as amount above.
                FullWalletRequest androidPayRequest = WalletConfig.createFullWalletRequest(maskedWallet, String.valueOf(paymentValue.getValue()));
                // The result comes back to onActivityResult with request code
                // REQUEST_CODE_FULL_WALLET (102).
                Wallet.Payments.loadFullWallet(googleApiClient, androidPayRequest, REQUEST_CODE_FULL_WALLET);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the results of the Android Pay and Google Wallet requests.
     *
     * @param requestCode Code that identifies the request to handle.
     * @param resultCode  Result of intent from this stage.
     * @param data        Data obtained from the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the fallback, kept when data is null or has no error code extra; handleWalletError
        // sends -1 to the generic screen.
        int errorCode = -1;

        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        }

        switch (requestCode) {
            case REQUEST_CODE_FULL_WALLET: //Android Pay Case
                switch (resultCode) {
                    case Activity.RESULT_OK://Success capturing wallet
                        if (data != null) {
                            // Builds a PaymentToken from the wallet's payment method token and the
                            // first instrument's type, or an empty string when there are no
                            // instruments. It then sends the same prepareFueling request as the
                            // PAYPAL path, plus the token and source type.
                            FullWallet fullWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
                            String amount = String.valueOf(paymentValue.getValue());
                            // Reads the location that startAuthorising stored before it loaded the
                            // full wallet.
                            String lat = String.valueOf(location.getLatitude());
                            String lon = String.valueOf(location.getLongitude());
                            String accountId = fullWallet.getInstrumentInfos() != null && fullWallet.getInstrumentInfos().length > 0 ? fullWallet.getInstrumentInfos()[0].getInstrumentType() : "";
                            PaymentToken paymentToken = new PaymentToken(fullWallet.getPaymentMethodToken().getToken(), "", accountId, "Debit");
                            IMcsaResult result = MpWalletServices.fuelingPaymentService.prepareFueling(lat, lon,
                                    siteId, pumpId, amount, PaymentMethod.ANDROID.getId(),
                                    paymentToken, ConnectedCarAnalytics.getSourceType(), prepareFuelingListener);
                            if (result.getErrorCode() != ErrorCode.SUCCESS) {
                                logWithTag("makePrepareFuellingRequest error " + result.getErrorCode());
                                showEmptyScreen();
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelling Android Pay returns to the main screen and shows no error
                        // screen.
                        MpMainActivity.start(this, null, false, true);
                        break;
                    default:
                        // Any result code other than OK or CANCELED is handled as a wallet error,
                        // using the code read from data.
                        handleWalletError(errorCode);
                        break;
                }
                break;

            //Google Wallet Case.
            case REQUEST_FULL_WALLET:
                // Every result for this request code is handled as an error, whatever resultCode
                // is.
                handleWalletError(errorCode);
                break;
            default:
                // Other request codes go to the base activity's handling.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Handle google wallet error getting information about the error code
     *
     * @param errorCode Error code obtained from on activity result.
     */
    private void handleWalletError(int errorCode) {
        // Sends the code to analytics and shows a screen. Codes 402, 405, 406 and 409 each get a
        // mapped screen; every other code, -1 included, gets the generic screen. Then the result
        // is set to 12 and the activity finishes, so going back does not return here.
        GAEvent.OverviewAndroidPayError.send(errorCode);
        switch (errorCode) {
            // Errors that have their own error screen
            case 402:
            case 405:
            case 406:
            case 409:
                MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getErrorForCode(MpAuthorisingActivity.this, errorCode));
                break;
            default:
                // In other errors, show generic error message.
                showEmptyScreen();
                String log = "Google Wallet is unavailable" + "\nError code: " + errorCode;
                logWithTag(log);
                break;
        }
        //finish this activity
        setResult(12);
        finish();
    }

    /**
     * Reports an authorisation error event.
     *
     * @param newExtras New extras map.
     * @param error     Error code identifier.
     */
    private void reportAuthorisationError(Map<String, Object> newExtras, int error) {
        // Adds stage, the code as a string, customer, station and pump to the caller's map,
        // keeping the status key the caller already put in it.
        newExtras.put("stage", "authorising");
        newExtras.put("SDKErrorCode", error + "");
        newExtras.put("customerId", MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
        newExtras.put("stationId", siteId);
        newExtras.put("pumpId", pumpId);
        CrashReporting.getInstance().recordEvent(newExtras, "MPPEvent", "authorisationError");
    }

    private void showEmptyScreen() {
        // Sets the refresh flag and opens the generic error screen; it is used for direct
        // non-success results, unlisted wallet errors and invalid GPS fixes.
        AppSettings.refreshRequired = true;
        MpFillUpEmptyActivity.start(MpAuthorisingActivity.this, WalletErrorMapper.getGenericError(MpAuthorisingActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed without calling super, so the system back action does not run
        // on this screen.
        if (!backPressEnabled) {
        }
    }

    //region Location services
    @Override
    public final void onLocationTimeout() {
        GenericDialogParam params = new GenericDialogParam();
        params.setDialogTitle(Strings.paymentsTransactionMessages.locationTimeoutTitle);
        params.setDialogNegativeButtonText(Strings.paymentsTransactionMessages.locationTimeoutCancel);
        params.setDialogPositiveButtonText(Strings.paymentsTransactionMessages.locationTimeoutRetry);
        params.setDialogText(Strings.paymentsTransactionMessages.locationTimeoutMessage);
        // While this flag is set, GpsLocationListener ignores updates and onResumeBase skips its
        // restart; a retry clears it.
        gpsTimedOut = true;
        GAEvent.AuthorizationFillUpGoGPSTimeOut.send();
        DialogUtils.showDialog(this, params, new DialogListener() {
            @Override
            public final void onPositiveClick() {
                // Retry restarts the same LocationRequest; the success timing is still measured
                // from the first gpsRequestStartTime.
                gpsCaptureTimer.start(MpAuthorisingActivity.this);
                gpsTimedOut = false;
                GAEvent.AuthorizationFillUpGoGPSTimeOutRetry.send();
            }

            @Override
            public final void onNegativeClick() {
                GAEvent.AuthorizationFillUpGoGPSTimeOutCancel.send();
                // The request is removed here but the field is not cleared.
                if (gpsCaptureTimer != null) {
                    LocationProvider.removeUpdates(gpsCaptureTimer);
                }
                // Cancel leaves the flow for the main screen with the same arguments as an Android
                // Pay cancel.
                MpMainActivity.start(MpAuthorisingActivity.this, null, false, true);
            }
        });
    }

    /**
     * Listener for handling a location update.
     */
    private class GpsLocationListener extends LocationListenerAdapter {

        @Override
        public void onLocationChanged(Location loc) {
            // Removes the request, then starts authorising or shows the generic screen, and
            // finally nulls gpsCaptureTimer so onPauseBase and onResumeBase no longer act on it.
            if (!gpsTimedOut) {
                if (gpsCaptureTimer != null) {
                    LocationProvider.removeUpdates(gpsCaptureTimer);
                }
                boolean locationIsValid = ConnectedCarSessionHelper.isValidLocation(loc);
                if (locationIsValid) {
                    GAEvent.SendTrueGpsToMpp.send();
                    GAEvent.RequestGPSCoordinatesRequestTimeSuccess.send(System.currentTimeMillis() - gpsRequestStartTime);
                    startAuthorising(loc);
                } else {
                    // An invalid fix ends the attempt with the generic error screen and offers no
                    // retry.
                    showEmptyScreen();
                }
                gpsCaptureTimer = null;
            }
        }
    }
    //endregion

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Only logs and shows a toast; the flow itself goes on.
        logWithTag("onConnectionFailed:" + result.getErrorMessage());
        Toast.makeText(this, Strings.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
    }
}
