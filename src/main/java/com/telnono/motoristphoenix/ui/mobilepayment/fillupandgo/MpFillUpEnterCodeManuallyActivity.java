/*
 * Lets the user type a station site id and a pump id on an in-app keypad. It then looks the
 * station up among the stored stations and opens either the transaction confirmation or a
 * station-not-found screen. Keys fill the site box until it is full and then the pump box, while
 * clear deletes from the pump box first and then from the site box. The confirm button's enabled
 * state follows network events and pump box fullness, and a click checks both texts against the
 * configured lengths before any lookup. Confirming and backing out each record an analytics event
 * with the customer id and, where known, the entered ids.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.CustomGridView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionConfirmActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixDoubleStateTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MpFillUpEnterCodeManuallyActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, KeyboardAdapter.OnKeyClickListener {

    /**
     * Payment value handed in by the launcher; it is only compared with the stored value to decide
     * whether to send a changed-amount event.
     */
    private PaymentValue selectedAmount;

    /**
     * Request code 201; the extra must be a PaymentValue, because onCreateBase casts it to one.
     */
    public static void startEnterCode(Activity activity, Serializable paymentValue) {
        Intent intent = new Intent(activity, MpFillUpEnterCodeManuallyActivity.class);
        intent.putExtra("selected_amount", paymentValue);
        activity.startActivityForResult(intent, 201);
    }

    protected MGTextView pumpLabel;
    protected BoxLayout siteIdLayout;
    protected View divider;
    protected BoxLayout pumpIdLayout;
    protected PhoenixDoubleStateTextViewLoading confirmButton;
    protected CustomGridView keyboardGrid;
    protected View loaderView;
    protected View progressBar;
    protected View progressContainer;
    private KeyboardAdapter keyboardAdapter;

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        pumpLabel = (MGTextView) findViewById(R.id.mpp_pump_label);
        siteIdLayout = (BoxLayout) findViewById(R.id.mpp_site_id_layout);
        divider = findViewById(R.id.mp_divider_view);
        pumpIdLayout = (BoxLayout) findViewById(R.id.mpp_pump_id_layout);
        confirmButton = (PhoenixDoubleStateTextViewLoading) findViewById(R.id.mpp_confirm_button);
        keyboardGrid = (CustomGridView) findViewById(R.id.mp_pump_keyboard_gridview);
        loaderView = findViewById(R.id.loader_view);
        progressBar = findViewById(R.id.progress_bar);
        progressContainer = findViewById(R.id.progress_container);

        setTitles(T.paymentsEnterCode.topTitle, T.paymentsEnterCode.topSubtitle);

        // The inherited secondary button becomes an info button that opens the help center through
        // onClick.
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.info_icon);
        secondaryButton.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedAmount = (PaymentValue) bundle.get("selected_amount");
        }

        MGTextView dividerTextView = ((MGTextView) divider.findViewById(R.id.mp_box_text_item));
        // The divider box shows a fixed "#" character.
        dividerTextView.setText("#");

        confirmButton.setOnClickListener(this);
        confirmButton.setText(T.paymentsEnterCode.buttonConfirmPump);

        pumpLabel.setText(T.paymentsEnterCode.textEnterCode);
        // On every change of the pump box, enabling depends only on network availability; the id
        // lengths are checked again when the button is clicked.
        pumpIdLayout.setListener(new BoxLayout.BoxLayoutListener() {
            @Override
            public void onChanged() {
                confirmButton.setEnabled(NetworkUtils.isNetworkAvailable());
            }
        });

        keyboardAdapter = new KeyboardAdapter(this);
        keyboardAdapter.setListener(this);
        keyboardGrid.setAdapter(keyboardAdapter);

        // Box lengths come from configuration, the same values that isSiteIdValid and
        // isPumpIdValid compare against.
        final int siteIdLength = ZalmevoConfig.getConfig().getMobilePayments().getSiteIdLength();

        siteIdLayout.setLength(siteIdLength);

        final int pumpIdLength = ZalmevoConfig.getConfig().getMobilePayments().getPumpIdLength();

        pumpIdLayout.setLength(pumpIdLength);

        GAEvent.EnterEnterCodeScreen.send();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_enter_code_manually;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
        // On resume the button is enabled only once the pump box is full.
        confirmButton.setEnabled(pumpIdLayout.isFull());
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
        confirmButton.setEnabled(pumpIdLayout.isFull());
    }

    @Override
    public final void onDisconnected() {
        super.onDisconnected();
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
        // Offline, the button is disabled whatever code has been entered.
        confirmButton.setEnabled(false);
    }

    /**
     * Worked example with site length 4 and pump length 2: keys 1 to 5 give site "1234" and pump
     * "5". One clear empties the pump box, and a second turns the site into "123". Every clear
     * disables the confirm button, and KEY_EMPTY is ignored.
     */
    @Override
    public final void onKeyClick(KeyboardEnum key) {
        if(KeyboardEnum.KEY_CLEAR.equals(key)) {
            confirmButton.setEnabled(false);

            if (!pumpIdLayout.isEmpty()) {
                pumpIdLayout.deleteLast();
            } else {
                siteIdLayout.deleteLast();
            }

        } else if(!KeyboardEnum.KEY_EMPTY.equals(key)) {
            if (!siteIdLayout.isFull()) {
                siteIdLayout.addKey(key);
            } else {
                pumpIdLayout.addKey(key);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Stays null unless a stored station matches the entered site id.
        Station selectedStation = null;
        switch (id) {
            case R.id.secondaryButton:
                GAEvent.EnterCodeFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter(this);

                break;
            case R.id.mpp_confirm_button:
                // When offline a click does nothing and shows no dialog.
                if (NetworkUtils.isNetworkAvailable()) {
                    // Valid means each text has exactly its configured length.
                    if (isSiteIdValid() && isPumpIdValid()) {

                        String siteId = siteIdLayout.getText();
                        String pumpId = pumpIdLayout.getText();

                        Map<String, Object> params = new HashMap<String, Object>();

                        params.put("stage", "startTransaction");
                        params.put("status", "enterCodeSuccess");
                        params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                        params.put("stationId", siteId);
                        params.put("pumpId", pumpId);
                        CrashReporting.getInstance().recordEvent(params, "MPPEvent", "EnterCode");
                        GAEvent.SuccessfulEnterCode.send();

                        // Sends a changed-amount event when the stored value is set and differs
                        // from the value passed in at start.
                        PaymentValue mostRecentAmount = PaymentValueStore.getPaymentValue();
                        if(mostRecentAmount != null && mostRecentAmount.getValue() != null &&
                                !mostRecentAmount.equals(selectedAmount)) {
                            GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("ScanQR");
                        }

                        // Linear search for the first stored station whose MPP station id equals
                        // the entered site id.
                        for (int i = 0; i < PaymentValueStore.getStations().size(); i++) {
                            if (PaymentValueStore.getStations().get(i).getMppStationId().equals(siteId)){
                                selectedStation = PaymentValueStore.getStations().get(i);
                                break;
                            }
                        }

                        if(selectedStation != null){
                            // The confirmation gets the value from PaymentValueStore, not
                            // selectedAmount.
                            MpTransactionConfirmActivity.start(this, selectedStation, pumpId, PaymentValueStore.getPaymentValue(), "EnterCode");
                        }
                        else{
                            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getStationNotFoundError(this));
                        }
                    } else {
                        // A wrong-length code gets an OK dialog and keeps the user on this screen.
                        GenericDialogParam dialogParam = new GenericDialogParam();
                        dialogParam.setDialogText(T.paymentsEnterCode.alertTextInvalidCode);
                        dialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
                        DialogUtils.showDialog(this, dialogParam, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs the entered pump id and compares its length with the configured pump id length, which
     * is read anew on each call.
     */
    private boolean isPumpIdValid() {
        logWithTag("PumpId = " + pumpIdLayout.getText());
        final int pumpIdLength = ZalmevoConfig.getConfig().getMobilePayments().getPumpIdLength();

        return pumpIdLayout.getText().length() == pumpIdLength;
    }

    private boolean isSiteIdValid() {
        logWithTag("SiteId = " + siteIdLayout.getText());
        final int siteIdLength = ZalmevoConfig.getConfig().getMobilePayments().getSiteIdLength();

        return siteIdLayout.getText().length() == siteIdLength;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records a cancel event before leaving. Station and pump ids are added only when both have
     * their full configured length; otherwise the event carries stage, status and customer id
     * alone.
     */
    @Override
    public void onBackPressed() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("stage", "startTransaction");
        params.put("status", "cancelledTransaction");
        params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
        if (isSiteIdValid() && isPumpIdValid()) {
            params.put("stationId", siteIdLayout.getText());
            params.put("pumpId", pumpIdLayout.getText());
        }

        CrashReporting.getInstance().recordEvent(params, "MPPEvent", "cancelTransaction");
        super.onBackPressed();

    }

    /**
     * A failed Google API connection only shows a short unknown-error toast.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
    }
}
