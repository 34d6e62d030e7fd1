/*
 * Shows the start-fuelling screen for one pump and waits for its transaction to end. A
 * FillUpInputHelper task polls the transaction while the screen is in front: onPauseBase stops it
 * and onResumeBase restarts it with the original start time. The result lands in the static
 * FillUpInputHelper.fuellingState; hidePopup turns FINISHED into the receipt screen and CANCELLED,
 * TIMEDOUT, CONNECTIVITY_ISSUE or FAILED into an error message screen, then clears that state. The
 * user can cancel through an in-screen confirmation, and a vehicle data callback can cancel
 * fuelling and open the vehicle-moving screen.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bosch.myspin.serversdk.vehicledata.a_2;
import com.dramebex.wallet.service.fuelingpayment.listener.ICancelFueling;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFuellingActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyParameter;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FuellingStateEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.util.ActivityUtils;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.RateMeBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.rateme.RateMeActionEnum;
import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import app.card.HomeCardFragment;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ConnectedCarMpFuellingActivity extends BaseConnectedCarActivity implements View.OnClickListener, FillUpInputHelper.FuellingStateListener {
    private PhoenixImageView startImage;
    private MGTextView titleText;
    private MGTextView subtitleText;
    private PhoenixTextViewLoading cancelButton;
    private PhoenixTextViewLoading yesButton;
    private PhoenixTextViewLoading noButton;
    private TextView errorTitle;
    private TextView errorContent;
    private View errorLayout;

    private String transactionId;
    private String pumpId;
    private String siteId;
    /**
     * Error code saved by onTransactionFinished; only the FAILED branch of hidePopup uses it to
     * choose the message.
     */
    private int walletError;
    private FillUpInputHelper fuellingTask;
    /**
     * Time recorded when polling first started; it is reused when polling restarts and handed to
     * the cancelling screen.
     */
    private long startTime;
    /**
     * Set by navigateToPayment after it has already stopped polling, so onPauseBase neither stops
     * it again nor marks it for restart.
     */
    private boolean cancelled = false;
    /**
     * True only between an onPauseBase that stopped polling and the next onResumeBase; it is false
     * on the first resume after onCreateBase, so polling is not started twice.
     */
    private boolean pollingStopped;

    public static void start(Activity activity, String pumpId, String siteId, String transactionId) {
        Intent intent = new Intent(activity, ConnectedCarMpFuellingActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("site_id", siteId);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_connectedcar_start_fuelling_now);

        // Without extras the three ids stay null and are passed on as null.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            transactionId = extras.getString("transaction_id");
            pumpId = extras.getString("pump_id");
            siteId = extras.getString("site_id");
        }
        GAEvent.StartFuelingScreen.send();
        String createdMessage = "MpFuellingActivity create = " + System.currentTimeMillis();

        startImage = (PhoenixImageView) findViewById(R.id.start_fuelling_image);
        titleText = (MGTextView) findViewById(R.id.start_fuelling_title);
        subtitleText = (MGTextView) findViewById(R.id.start_fuelling_subtitle);
        cancelButton = (PhoenixTextViewLoading) findViewById(R.id.cancel_button);
        yesButton = (PhoenixTextViewLoading) findViewById(R.id.yes_button);
        noButton = (PhoenixTextViewLoading) findViewById(R.id.no_button);
        errorTitle = (TextView) findViewById(R.id.error_title);
        errorContent = (TextView) findViewById(R.id.error_content);
        errorLayout = findViewById(R.id.error_layout);

        subtitleText.setText(T.connectedCar.startFuellingSubtitle);
        cancelButton.setText(T.connectedCar.fuellingCancelButton);
        yesButton.setText(T.paymentsStartFuelling.alertButtonYes);
        noButton.setText(T.paymentsStartFuelling.alertButtonNo);
        errorContent.setText(T.paymentsStartFuelling.alertCancelConfirmationMessage);
        errorTitle.setText(T.connectedCar.cancelFuellingPopupTitle);
        // The "%s" in the localised title is replaced with the pump id, so a title "Pump %s" with
        // pump "3" reads "Pump 3".
        String title = T.connectedCar.startFuellingTitle.replace("%s", pumpId);
        titleText.setText(title);


        cancelButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        logWithTag("start startPolling");
        // The static startPolling call comes before the task is created and executed; onResumeBase
        // repeats the same order when it restarts polling.
        FillUpInputHelper.startPolling();
        fuellingTask = new FillUpInputHelper(ConnectedCarMpFuellingActivity.this, pumpId, siteId, transactionId, System.currentTimeMillis());

        fuellingTask.execute();
        // startTime is read after the task has started, so it can be a few milliseconds later than
        // the time the first task was given.
        startTime = System.currentTimeMillis();
        GAEvent.CCShowStartFuelling.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        startImage.setImageUrl(ZalmevoConfig.getInstance().getMobilePayments().getStartFuelingImageUrl());
        logWithTag("image url = " + ZalmevoConfig.getInstance().getMobilePayments().getStartFuelingImageUrl());

        HomeCardFragment.resetRefreshTime(CvpEnum.MobilePayment);

        // A final fuelling state reached while this screen was not resumed is handled here
        if (FillUpInputHelper.fuellingState != null
                && !FillUpInputHelper.fuellingState.equals(FuellingStateEnum.PROCESSING) && isStateRunning()) {
            // The task does no background work; its onPostExecute runs hidePopup on the main
            // thread after the current resume work has returned, so the screen switch happens
            // outside onResumeBase.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    hidePopup();
                }
            };
            task.execute();
        } else if (pollingStopped) {
            // Polling stopped by onPauseBase starts again, timed from the same start.
            pollingStopped = false;
            FillUpInputHelper.startPolling();
            fuellingTask = new FillUpInputHelper(ConnectedCarMpFuellingActivity.this, pumpId, siteId, transactionId, startTime);
            fuellingTask.execute();
        }
    }


    @Override
    protected final void onStartBase() {
        super.onStartBase();
        logWithTag("start");
    }

    @Override
    protected final void onRestartBase() {
        super.onRestartBase();
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        // After navigateToPayment has stopped polling, cancelled skips this block, so polling is
        // not marked for restart.
        if (!this.cancelled) {
            logWithTag("stopPolling");
            FillUpInputHelper.stopPolling();
            // cancel(true) also interrupts the task's background thread if it is running.
            fuellingTask.cancel(true);
            pollingStopped = true;
        }
    }

    @Override
    public final void onTransactionFinished(TransactionDetails event, int error) {
        // The log reads fuellingState.getState(), so the static state is expected to be set before
        // this callback arrives.
        logWithTag("onTransactionFinished status = " + FillUpInputHelper.fuellingState.getState());
        MpUserSession.getInstance().setTransactionDetails(event);
        walletError = error;

        // While the screen is not running, the result stays in the static fuellingState and
        // onResumeBase dispatches it later.
        if (isStateRunning()) {
            logWithTag("isStateRunning = " + isStateRunning());
            hidePopup();

        }
    }

    final void hidePopup() {
        // At most one branch runs per call; any other state, such as PROCESSING or null, leaves
        // the screen as it is.
        if (FuellingStateEnum.FINISHED.equals(FillUpInputHelper.fuellingState)) {
            logWithTag("onSuccess - start the MpFillUpTransactionDetailsActivity");
            AppSettings.paymentFinished = true;
            // finish only schedules the close, so the payment-completed and rate-me calls below
            // still run.
            ConnectedCarReceiptActivity.start(this);
            finish();

            // The total comes from the transaction details that onTransactionFinished stored in
            // the session.
            ActivityUtils.onPaymentCompleted(this, MpUserSession.getInstance().getTransactionDetails().getTotalAmount());

            RateMeActionEnum eventType;
            eventType = RateMeActionEnum.CompletePayment;
            RateMeBusiness.onActionTriggered(eventType);
        } else if (FuellingStateEnum.CANCELLED.equals(FillUpInputHelper.fuellingState)) {
            AppSettings.paymentFinished = true;
            MpFillUpEmptyParameter message = WalletErrorMapper.getCancelledError(this);
            ConnectedCarMessageActivity.launchWithParameter(this,
                    ConnectedCarMessageActivity.ConnectedCarErrorType.PAYMENTS_ERROR, message);
            finish();
        } else if (FuellingStateEnum.TIMEDOUT.equals(FillUpInputHelper.fuellingState)) {
            // Only the timed-out branch resets the connected-car session, and only the finished
            // and cancelled branches set paymentFinished.
            ConnectedCarSessionHelper.reset();
            MpFillUpEmptyParameter message = WalletErrorMapper.getTimedOutError(this);
            ConnectedCarMessageActivity.launchWithParameter(this,
                    ConnectedCarMessageActivity.ConnectedCarErrorType.PAYMENTS_ERROR, message);
            finish();
        } else if (FuellingStateEnum.CONNECTIVITY_ISSUE.equals(FillUpInputHelper.fuellingState)) {
            MpFillUpEmptyParameter message = WalletErrorMapper.getConnectivityError(this);
            ConnectedCarMessageActivity.launchWithParameter(this,
                    ConnectedCarMessageActivity.ConnectedCarErrorType.PAYMENTS_ERROR, message);
            finish();

        } else if (FuellingStateEnum.FAILED.equals(FillUpInputHelper.fuellingState)) {

            int walletErrorCode = walletError;
            // The message shown for a failure depends on the wallet error code saved earlier.
            MpFillUpEmptyParameter message = WalletErrorMapper.getErrorForCode(this, walletErrorCode);

            ConnectedCarMessageActivity.launchWithParameter(this,
                    ConnectedCarMessageActivity.ConnectedCarErrorType.PAYMENTS_ERROR, message);


            finish();
        }

        // The shared state is cleared whichever branch ran, so a later resume or callback does not
        // handle the same result again.
        FillUpInputHelper.fuellingState = null;
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    protected final void navigateToPayment() {
        // cancelled is set before polling stops, so the onPauseBase that follows this navigation
        // leaves polling stopped and pollingStopped false; the fuelling screen outside the car
        // flow then opens with the same ids.
        cancelled = true;
        FillUpInputHelper.stopPolling();
        fuellingTask.cancel(true);
        MpFuellingActivity.startFromConnectedCar(this, pumpId, siteId, transactionId);
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
        if (!backPressEnabled) {
        }
    }

    @Override
    public final void onCmbApiEvent(CmbApi event) {
    }

    @Override
    public final void a(long key, a_2 isMovingVehicleData) {
        // Only key 2 is handled, and only while carFlowEnabled; movingState is true only when
        // a("value") returns true and b("value") is Boolean true.
        if (2 == key) {
            if (carFlowEnabled) {
                boolean movingState = isMovingVehicleData.a("value") &&
                        ((Boolean) isMovingVehicleData.b("value"));
                if (movingState) {

                    // Both callbacks of the cancel request are empty, so the vehicle-moving screen
                    // opens at once without waiting for the outcome.
                    MpWalletServices.fuelingPaymentService.cancelFueling(transactionId, new ICancelFueling() {

                        @Override
                        public void onError(int i, Object o) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    ConnectedCarVehicleMovingActivity.start(this);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:

                // Offline, the confirmation layout stays hidden and the no-internet popup appears
                // instead.
                if (NetworkUtils.isNetworkAvailable()) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
                }
                break;

            case R.id.yes_button:
                GAEvent.CCFuellingScreenConfirmCancelTransaction.send(ConnectedCarAnalytics.getCarBrand());
                // Yes hands the original startTime to the cancelling screen and hides the
                // confirmation; this screen itself stays open.
                ConnectedCarMpCancellingActivity.start(this, pumpId, siteId, transactionId, startTime);
                errorLayout.setVisibility(View.GONE);
                break;
            case R.id.no_button:
                errorLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 10 closes this screen; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                finish();
            }
        }
    }
}
