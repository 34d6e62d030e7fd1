/*
 * Shows a confirmation card for a pump payment: the station, pump, fuelling amount and payment
 * method, built from the extras that start() packs. Tapping a row opens another screen, and
 * onActivityResult applies the result under that screen's request code. Confirming hands off to
 * MpAuthorisingActivity and finishes, but the ANDROID method first needs a masked wallet from the
 * Wallet API and loads one if none is held. The GoogleApiClient is connected in onStartBase and
 * disconnected in onStopBase. Wallet results under request codes 101, 102 and 103 all pass through
 * handleWalletResult, which stores the masked wallet or shows an error screen. Confirming also
 * sends analytics events that compare the current choices with those the screen opened with.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;
import com.telnono.motoristphoenix.ZalmevoApplication;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpFillUpEnterPumpActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpMultipleStationSelectionActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpAuthorisingActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpScanQrCodeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangePaymentValueAmountActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpPaymentMethodsChooserActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.WalletConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;

/**
 * This class is shown in order to confirm a transaction.
 */
public class MpTransactionConfirmActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Station being paid at. A station returned under request code 11221 replaces it.
     */
    private Station station;
    /**
     * Pump id from the extras. Request code 1012 updates it, and onBackPressed returns it to the
     * caller.
     */
    private String pumpId;
    /**
     * Fuelling amount. It is replaced with a new PaymentValue when request code 1121 returns a
     * non-zero amount.
     */
    private PaymentValue paymentValue;
    /**
     * Confirm button. onConnected and onDisconnected switch its enabled state.
     */
    private PhoenixDoubleStateTextViewLoading confirmButton;
    private MGTextView stationNameView;
    private MGTextView stationAddressView;
    private MGTextView stationCodeView;
    private MGTextView pumpNumberValue;
    private MGTextView fuellingValueView;
    private MGTextView paymentMethodValue;
    private MGTextView pumpConfirmationRequest;
    private View pumpNumberLayout;
    private ImageView androidPayButton;
    private ImageView paypalButton;
    private ImageView paymentMethodEditIcon;
    /**
     * Method shown on screen and used on confirm. It is read from MpUserSession at creation and
     * again when request code 114 returns.
     */
    private PaymentMethod paymentMethod;
    /**
     * Wallet API client. It is held connected only between onStartBase and onStopBase.
     */
    private GoogleApiClient apiClient;
    private View progressBar;
    private View progressContainer;
    /**
     * Null until a wallet result with RESULT_OK carries one. Once set, confirm authorises at once
     * and the card row opens the change flow instead of loading a wallet again.
     */
    private MaskedWallet maskedWallet;
    private View paymentCardLayout;
    private MGTextView cardNumberView;
    /**
     * Creation time in milliseconds, used to report how long the user stayed before pressing
     * confirm.
     */
    private long startTime;
    /**
     * Pump-selection mode the caller came from. It decides where the station card leads and is
     * sent to analytics.
     */
    private String originTag;
    /**
     * Set only when a different station is picked, so confirm can report the change.
     */
    private boolean stationChanged;

    /**
     * Starts the transaction confirmation screen.
     *
     * @param context              The parent activity
     * @param station              The selected station
     * @param pumpId               The selected pump id
     * @param paymentValue         The selected payment value
     * @param originPumpSelectionModeTag The selection mode used
     */
    public static void start(BaseActivity context, Station station, String pumpId,
                             PaymentValue paymentValue, String originPumpSelectionModeTag) {
        // Every extra below is read back in onCreateBase or onClick, so callers must launch
        // through this method.
        Intent i = new Intent(context, MpTransactionConfirmActivity.class);

        //Station data
        i.putExtra("site_id", station);
        //Pump number
        i.putExtra("pump_id", pumpId);
        //Payment value
        i.putExtra("fuel_value", paymentValue);
        //Parent: Mode pump selection
        i.putExtra("origin_pump_selection_mode_tag", originPumpSelectionModeTag);

        // Saves the method name selected at launch, so onClick can tell whether the user changed
        // it.
        i.putExtra("payment_method", MpUserSession.getInstance().getSelectedPaymentMethod().getName());

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result. The pump number comes back through onBackPressed.
        context.startActivityForResult(i, 2394);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mpp_gps_transaction_confirm;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitle(T.paymentsGpsConfirmation.title);
        // Starts the timer that confirm reports as time on screen.
        startTime = System.currentTimeMillis();
        Bundle extras = getIntent().getExtras();
        // Station, pumpId and paymentValue read here are used below without further checks, so
        // they must arrive in the extras.
        if (extras != null) {
            station = extras.getParcelable("site_id");
            pumpId = extras.getString("pump_id");
            paymentValue = (PaymentValue) extras.get("fuel_value");
            originTag = extras.getString("origin_pump_selection_mode_tag");
        }
        // Connected in onStartBase and disconnected in onStopBase; failures go to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConfig.ENVIRONMENT)
                        .build())
                .addOnConnectionFailedListener(this)
                .build();

        paymentCardLayout = findViewById(R.id.payment_card_layout);
        MGTextView changeCardLabel = (MGTextView) findViewById(R.id.change_card_label);
        changeCardLabel.setText(T.paymentsGpsConfirmation.changeCard);
        paymentCardLayout.setOnClickListener(this);
        cardNumberView = (MGTextView) findViewById(R.id.card_number);
        confirmButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.mp_confirm_button);
        androidPayButton = (ImageView) findViewById(R.id.mp_confirm_android_button);
        paypalButton = (ImageView) findViewById(R.id.mp_confirm_paypal_button);
        // The enabled state starts from current network availability. The base class's connection
        // callbacks change it later.
        confirmButton.setEnabled(NetworkUtils.isNetworkAvailable());
        confirmButton.setText(T.paymentsGpsConfirmation.buttonConfirm);
        confirmButton.setOnClickListener(this);

        //Pump number
        MGTextView pumpNumberLabel = (MGTextView) findViewById(R.id.pump_number_label);
        pumpNumberLabel.setText(T.paymentsGpsConfirmation.pumpNumberTitle);

        //Fuelling Value
        MGTextView fuellingValueLabel = (MGTextView) findViewById(R.id.fuelling_value_name);
        fuellingValueLabel.setText(T.paymentsGpsConfirmation.fuellingValueTitle);

        //Payment method
        MGTextView paymentMethodLabel = (MGTextView) findViewById(R.id.payment_method_label);
        paymentMethodLabel.setText(T.paymentsGpsConfirmation.paymentMethodTitle);

        pumpNumberValue = (MGTextView) findViewById(R.id.pump_number_value);
        fuellingValueView = (MGTextView) findViewById(R.id.fuelling_value_value);
        paymentMethodValue = (MGTextView) findViewById(R.id.payment_method_value);
        paymentMethodEditIcon = (ImageView) findViewById(R.id.payment_method_edit_iv);
        pumpNumberLayout = findViewById(R.id.pump_number_layout);
        pumpConfirmationRequest = (MGTextView) findViewById(R.id.pump_confirmation_request);
        pumpNumberLayout.setOnClickListener(this);
        findViewById(R.id.fuelling_value_layout).setOnClickListener(this);
        findViewById(R.id.payment_method_layout).setOnClickListener(this);

        //Station card
        if (PaymentValueStore.getStations().size() > 1) {
            findViewById(R.id.single_station_layout).setVisibility(View.GONE);
            LinearLayout multipleLayout = (LinearLayout) findViewById(R.id.multiple_station_layout);
            multipleLayout.setVisibility(View.VISIBLE);
            multipleLayout.setOnClickListener(this);
            stationNameView = (MGTextView) findViewById(R.id.poc_station_title);
            stationAddressView = (MGTextView) findViewById(R.id.poc_station_subtitle);
            stationCodeView = (MGTextView) findViewById(R.id.poc_station_code);
            // In QR check-in mode the code column is hidden and no site code is written.
            boolean qrCheckInMethod = AppSettings.getConfig().getMobilePayments().isQrCheckInMethod();
            if (!qrCheckInMethod) {
                stationCodeView.setText(station.getDoubleSiteId());
            } else {
                findViewById(R.id.poc_left).setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.multiple_station_layout).setVisibility(View.GONE);
            findViewById(R.id.single_station_layout).setVisibility(View.VISIBLE);
            stationNameView = (MGTextView) findViewById(R.id.station_name);
            stationAddressView = (MGTextView) findViewById(R.id.station_address);
        }

        // These writes go to whichever card the branch above picked.
        stationNameView.setText(station.getName());
        stationAddressView.setText(station.getAddress());
        pumpNumberValue.setText(pumpId);
        // The amount is cut to an int before formatting, e.g. a value of 40.7 passes 40 to
        // formatAmount.
        fuellingValueView.setText(String.format(T.paymentsGpsConfirmation.fuellingValueSubtitle,
                StringUtils.formatAmount(paymentValue.getValue().intValue())));

        // The method comes from the session, not from the launch extra, which holds only its name.
        paymentMethod = MpUserSession.getInstance().getSelectedPaymentMethod();
        showPaymentMethod(paymentMethod);
        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress_bar);

        // Analytics for the screen start, plus the origin mode tag.
        GAEvent.ComfirmPayStartCPScreen.send();
        GAEvent.ComfirmPayLocationOfPump.send(originTag);
    }

    @Override
    protected void onStartBase() {
        super.onStartBase();
        // Matches the disconnect in onStopBase, so the client is held only while the activity is
        // started.
        apiClient.connect();
    }

    @Override
    protected void onStopBase() {
        apiClient.disconnect();
        super.onStopBase();
    }

    @Override
    public final void onConnected() {
        // A no-argument callback from the base class, not from GoogleApiClient, which has only a
        // failure listener here. It re-enables every content view and the confirm button.
        super.onConnected();
        ViewUtils.enableViews(findViewById(android.R.id.content));
        confirmButton.setEnabled(true);
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        // Disables every content view and the confirm button until the base class reports the
        // connection again.
        ViewUtils.disableViews(findViewById(android.R.id.content));
        confirmButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mp_confirm_button) {

            // Reported only when a station was picked under request code 11221.
            if (stationChanged) {
                GAEvent.ConfirmPaymentChangesStation.send(station.getId());
            }

            // Any method other than ANDROID goes straight to authorising without a wallet, and
            // finish() takes this screen off the back stack.
            if (paymentMethod != PaymentMethod.ANDROID) {
                MpAuthorisingActivity.start(this, station.getMppStationId(), pumpId, paymentValue);
                finish();
            } else {
                // ANDROID needs a masked wallet. If none is held, it loads one under code 101,
                // whose successful result then authorises; otherwise it authorises now.
                if (maskedWallet == null) {
                    requestMaskedWallet(true);
                } else {
                    authorisePayment();
                }
            }

            // These events are sent on every confirm press, after the hand-off above.
            GAEvent.ComfirmPayPressPay.send();
            GAEvent.ComfirmPayTimeOnCPScreen.send(System.currentTimeMillis() - startTime);

            // Compares the current method with the name start() put into the launch extras.
            if (!paymentMethod.getName().equals(getIntent().getExtras().getString("payment_method"))) {
                GAEvent.ComfirmPayChangesPaymentMethod.send(paymentMethod.getAnalyticsName());
            }

            SharedPreferences sharedPreferences = ZalmevoApplication.getInstance().getSharedPreferences("payments",
                    Context.MODE_PRIVATE);
            // Compares the pump with the one stored in the payments preferences. A missing key
            // falls back to an empty default, so any non-empty pump id is reported as changed.
            if (!pumpId.equals(sharedPreferences.getString("pumpNumber", ""))) {
                GAEvent.ComfirmPayChangesPumpNr.send("Yes");
            }

            // Compares the amount with the one passed in at launch, using PaymentValue.equals.
            if (!paymentValue.equals(getIntent().getExtras().get("fuel_value"))) {
                GAEvent.ComfirmPayChangesFuellingV.send(paymentValue.getValue());
            }

        } else if (v.getId() == R.id.pump_number_layout) {
            //Redirect to edit Pump number
            MpFillUpEnterPumpActivity.start(this,
                    PaymentValueStore.getCheckInData(),
                    station, false, 1012, false, "ConfirmPay", true, pumpId);
        } else if (v.getId() == R.id.payment_card_layout) {
            // Card row: loads a wallet if none is held, otherwise opens the change flow.
            launchWallet();
        } else if(v.getId() == R.id.fuelling_value_layout) {
            //Redirect to edit fuelling value
            MpChangePaymentValueAmountActivity.startWithParentForResult(this, "MpSettingsScreen", 1121);
        } else if(v.getId() == R.id.payment_method_layout) {
            //launch payment method selection when pressed
            MpPaymentMethodsChooserActivity.start(this, false);
        } else if (v.getId() == R.id.multiple_station_layout) {
            // ScanQR and EnterCode both lead back to QR scanning. ConfirmPump opens station
            // selection with a copy of the stored stations, whose result returns under 11221. Any
            // other tag does nothing.
            switch (originTag) {
            case "ScanQR":
            case "EnterCode":
                //Redirect to QR code scan
                MpFillUpScanQrCodeActivity.start(this);
                break;
            case "ConfirmPump":
                //Redirect to multiple station selection
                MpMultipleStationSelectionActivity.start(this, new ArrayList<Station>(PaymentValueStore.getStations()),
                        11221);
                break;
            default:
                break;
            }
        }
    }

    /**
     * With no masked wallet yet, it loads one without authorising, and the 103 case in
     * onActivityResult calls back here once the wallet exists. Otherwise it asks to change the
     * held wallet under request code 102.
     */
    private void launchWallet() {
        //Show card information
        if (maskedWallet == null) {
            requestMaskedWallet(false);
        } else {
            Wallet.Payments.changeMaskedWallet(apiClient, maskedWallet.getGoogleTransactionId(), maskedWallet.getMerchantTransactionId(), 102);
        }
    }


    /**
     * Authorise the payment using the AndroidPay masked wallet card.
     */
    private void authorisePayment() {
        // Passes the held masked wallet on with the station, pump and amount. Both callers check
        // that the wallet is non-null first.
        MpAuthorisingActivity.startWithWallet(this, station.getMppStationId(), pumpId, paymentValue, maskedWallet);
        finish();
    }


    //Request a masked wallet
    private void requestMaskedWallet(boolean requestAuthorisation) {
        // Shows both the loading state and the progress overlay. handleWalletResult hides them
        // when the result arrives.
        showLoading();
        progressBar.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        // The request is built from the String.valueOf form of the amount.
        String fuelLitreString = String.valueOf(paymentValue.getValue());
        MaskedWalletRequest request = WalletConfig.createMaskedWalletRequest(this, fuelLitreString);
        // Only the request code tells onActivityResult whether to authorise afterwards (101) or
        // just open the card chooser (103).
        if (requestAuthorisation) {
            Wallet.Payments.loadMaskedWallet(apiClient, request, 101);
        } else {
            Wallet.Payments.loadMaskedWallet(apiClient, request, 103);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the possibly edited pump number with RESULT_OK, whether or not anything changed.
        Intent intent = new Intent();
        intent.putExtra("pump_number", pumpId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void navigateBack() {
        // Toolbar back reuses the same result path.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pumpNumber;
        switch (requestCode) {
        case 101:
            // handleWalletResult runs first, so maskedWallet is set before it is checked here.
            handleWalletResult(resultCode, data);
            if (resultCode == RESULT_OK) {
                //Masked wallet now available, proceed to authorise the payment
                if (maskedWallet != null) {
                    authorisePayment();
                }
            }
            break;
        case 102:
            // A change result only updates the held wallet and the card label.
            handleWalletResult(resultCode, data);
            break;
        case 103:
            handleWalletResult(resultCode, data);
            if (resultCode == RESULT_OK) {
                //Masked wallet now available
                if (maskedWallet != null) {
                    launchWallet();
                }
            }
            break;
        case 114:
            // Only re-reads the session's selection; resultCode and data are ignored.
            paymentMethod = MpUserSession.getInstance().getSelectedPaymentMethod();
            showPaymentMethod(paymentMethod);
            break;
        case 1012:
            // A cancelled or empty result keeps the current pump.
            if (resultCode == RESULT_OK && data != null) {
                pumpNumber = data.getStringExtra("pump_number");
                pumpId = pumpNumber;
                pumpNumberValue.setText(pumpNumber);
            }
            break;
        case 1121:
            // Zero means no new amount, so missing data or a missing FUELLING_VALUE extra leaves
            // the value as it was. For example, 50 replaces paymentValue with new PaymentValue(50)
            // and relabels the row.
            int fuellingAmount = 0;
            if (data != null) {
                fuellingAmount = data.getIntExtra("FUELLING_VALUE", 0);
            }
            if (fuellingAmount != 0) {
                paymentValue = new PaymentValue(fuellingAmount);
                fuellingValueView.setText(String.format(T.paymentsGpsConfirmation.fuellingValueSubtitle,
                        StringUtils.formatAmount(fuellingAmount)));
            }
            break;
        case 11221:
            // This local shadows the field. Only a non-null station replaces this.station and sets
            // stationChanged.
            Station station = null;
            if (data != null) {
                station = data.getParcelableExtra("SELECTED_STATION");
            }
            if (station != null) {
                stationChanged = true;
                this.station = station;
                stationCodeView.setText(station.getDoubleSiteId());
                stationNameView.setText(this.station.getName());
                stationAddressView.setText(this.station.getAddress());
            }
            break;
        default:
            break;
        }
    }

    private void showPaymentMethod(PaymentMethod paymentMethod) {
        // The method name fills both the value field and the pump confirmation sentence.
        paymentMethodValue.setText(paymentMethod.getName());
        pumpConfirmationRequest.setText(String.format(T.paymentsGpsConfirmation.pumpNumberConfirmationText,
                paymentMethod.getName()));
        // Only ANDROID and PAYPAL change the icon and buttons; any other method leaves the
        // visibility as it was. The card row is shown only for ANDROID.
        if (paymentMethod == PaymentMethod.ANDROID) {
            paymentMethodEditIcon.setImageResource(R.drawable.android_pay_icon);
            androidPayButton.setVisibility(View.VISIBLE);
            paypalButton.setVisibility(View.GONE);
            paymentCardLayout.setVisibility(View.VISIBLE);
        } else if (paymentMethod == PaymentMethod.PAYPAL) {
            paymentMethodEditIcon.setImageResource(R.drawable.paypal_icon);
            paypalButton.setVisibility(View.VISIBLE);
            androidPayButton.setVisibility(View.GONE);
            paymentCardLayout.setVisibility(View.GONE);
        }
    }

    private void handleWalletResult(int resultCode, Intent data) {
        // Loading is hidden for every result, cancellation included.
        hideLoading();
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        // Stays -1 when there is no data or no error extra.
        int errorCode = -1;
        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        }
        switch (resultCode) {
        case RESULT_OK:
            if (data != null) {
                // Stores the masked wallet and shows its first instrument as the type, three
                // bullets, then the details.
                maskedWallet =
                        data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                cardNumberView.setText(maskedWallet.getInstrumentInfos()[0].getInstrumentType() + "•••" + maskedWallet.getInstrumentInfos()[0].getInstrumentDetails());
                cardNumberView.setVisibility(View.VISIBLE);
            }
            break;
        // Cancelling keeps any held wallet and shows nothing.
        case RESULT_CANCELED:
            break;
        default:
            // Any other result code counts as an error. The code is sent to analytics and then
            // mapped.
            GAEvent.OverviewAndroidPayError.send(errorCode);
            switch (errorCode) {
            // These three codes get a specific message from WalletErrorMapper on the error screen.
            case 402:
            case 405:
            case 406:
                MpFillUpEmptyActivity.start(this, WalletErrorMapper.getErrorForCode(this, errorCode));
                return;
            // This code returns without showing any screen.
            case 409:
                return;
            default:
                // Every remaining code sets the global androidPayUnavailable flag before the
                // generic error screen opens.
                AppSettings.androidPayUnavailable = true;
                MpFillUpEmptyActivity.start(this, WalletErrorMapper.getGenericError(this));
                logWithTag("Google Wallet is unavailable\nError code: " + errorCode);
                return;
            }
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed client connection only shows a short generic toast; the screen's state is left
        // unchanged.
        Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
    }
}
