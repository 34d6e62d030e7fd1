package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedInActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.SlideToCancelButton;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FuellingStateEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.util.ActivityUtils;
import com.telnono.motoristphoenix.utils.ConnectedCarSessionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.business.RateMeBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.rateme.RateMeActionEnum;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import app.card.HomeCardFragment;
import com.cynovia.common.util.adobeanalytics.AdobeAnalyticsEvent;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen shown while the user is fuelling. It polls for the fuelling state and, when the polling is
 * finished (fuelling finished, cancelled, timed out or failed), it shows the transaction details or
 * the corresponding error screen.
 */
public class MpFuellingActivity extends MpBaseLogedInActivity implements SlideToCancelButton.SlideToCancelListener,
        FillUpInputHelper.FuellingStateListener {

    //the images/buttons
    private PhoenixImageView startImage;
    private MGTextView startTitle;
    private MGTextView startSubtitle;

    //the buttons
    SlideToCancelButton slideToCancelButton;

    //the texts
    private MGTextView screenTitle;
    private MGTextView screenSubtitle;

    //the transaction
    private String transactionId;

    //the pump ID
    private String pumpId;

    //the site id
    private String siteId;

    //start time
    private long startTime;

    //if it's comming from connected car
    private boolean fromConnectedCar;

    /**
     * The two start variants differ only in the connected car flag. Extra keys must match those
     * read in setupScreen.
     */
    public static void start(Activity activity, String pumpId,String siteId, String transactionId) {
        Intent intent = new Intent(activity, MpFuellingActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("site_id", siteId);
        intent.putExtra("comming_from_connected_car", false);
        activity.startActivityForResult(intent, 201);
    }

    public static void startFromConnectedCar(Activity activity, String pumpId,String siteId, String transactionId) {
        Intent intent = new Intent(activity, MpFuellingActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("site_id", siteId);
        intent.putExtra("comming_from_connected_car", true);
        activity.startActivityForResult(intent, 201);
    }

    /**
     * Set only when onTransactionFinished runs while the screen is running. handleFuellingState
     * reads it only for the FAILED state.
     */
    private int walletError;

    /**
     * Constructor.
     */
    public MpFuellingActivity() {
        super();
        // The helper is installed in the constructor so it exists before any lifecycle callback.
        addActivityHelper(new MpActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.activity_mobile_payment_start_fuelling_now);

        //get the extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the ids stay null and are passed as null to the polling helper and to
            // saveState.
            transactionId = extras.getString("transaction_id");
            pumpId        = extras.getString("pump_id");
            siteId        = extras.getString("site_id");
            fromConnectedCar = extras.getBoolean("comming_from_connected_car");
        }

        //analytics
        GAEvent.StartFuelingScreen.send();

        String createMessage = "MpFuellingActivity create = " + System.currentTimeMillis();
        // Initialize the images/buttons
        startImage = (PhoenixImageView) findViewById(R.id.start_fuelling_image);
        startTitle = (MGTextView) findViewById(R.id.start_fuelling_title);
        startSubtitle = (MGTextView) findViewById(R.id.start_fuelling_subtitle);
        slideToCancelButton = (SlideToCancelButton) findViewById(R.id.slide_to_cancel_button);

        //the texts
        screenTitle = (MGTextView) findViewById(R.id.screen_title);
        screenSubtitle = (MGTextView) findViewById(R.id.screen_sub_title);

        //set up texts
        screenTitle.setText(Strings.paymentsStartFuelling.topTitle);
        // The subtitle template is filled with the pump id.
        screenSubtitle.setText(StringUtils.format(Strings.paymentsStartFuelling.topSubtitle, pumpId));
        // Set the text contents
        startTitle.setText(Strings.paymentsStartFuelling.contentTitle);
        startSubtitle.setText(Strings.paymentsStartFuelling.contentSubtitle);
        // Set the slide to cancel button
        slideToCancelButton.setArrowDrawable(getResources().getDrawable(R.drawable.more_arrowright_icon));
        slideToCancelButton.setLabel(Strings.paymentsStartFuelling.buttonSlideToCancel);
        slideToCancelButton.setListener(this);

        logWithTag("start startPolling");

        //reset and start polling
        FillUpInputHelper.startPolling();
        // The static polling state is reset just before this, so a state left by an earlier
        // fuelling is not picked up by the new poll.
        FillUpInputHelper fillUpInputHelper = new FillUpInputHelper(this, pumpId,siteId, transactionId, System.currentTimeMillis());

        fillUpInputHelper.execute();
        //get the start time
        startTime = System.currentTimeMillis();
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Runs on every resume, before the check for a finished poll.
        startImage.setImageUrl(ZalmevoConfig.getInstance().getMobilePayments().getStartFuelingImageUrl());
        logWithTag("image url = " + ZalmevoConfig.getInstance().getMobilePayments().getStartFuelingImageUrl());
        HomeCardFragment.resetRefreshTime(CvpEnum.MobilePayment);
        //if the polling state is finished, then show the screen according to the fuelling state
        if (FillUpInputHelper.fuellingState != null && !FillUpInputHelper.fuellingState.equals(FuellingStateEnum.PROCESSING) && isStateRunning()) {
            // Handles a poll that ended while the screen was not running. PROCESSING or a null
            // state means polling is still pending and nothing happens here.
            new ResumeFuellingTask(this).execute();
        }

        // CONNECTED CAR
        ConnectedCarPaymentsConnectionHelper.connect(this);
    }

    @Override
    protected final void onPauseBase() {
        // The connected car side gets the FUELING state, and the pump, site and transaction ids
        // are saved under the same keys as the intent extras.
        super.onPauseBase();

        //prepare and send to connected car
        ConnectedCarPaymentsConnectionHelper.disconnect(this, ConnectedCarPaymentsConnectionHelper.DisconnectionState.FUELING);

        //prepare the data transfer of the fuelling state
        Map<String, String> dataTransfer = new HashMap<>();
        dataTransfer.put("pump_id", pumpId);
        dataTransfer.put("site_id", siteId);
        dataTransfer.put("transaction_id", transactionId);
        ConnectedCarPaymentsConnectionHelper.saveFuellingData(dataTransfer,this);

        String savingStateMessage = "Saving state " + dataTransfer.toString();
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
    protected final void onDestroyBase() {
        super.onDestroyBase();

        logWithTag("stopPolling");
        // Stops the static polling shared by every FillUpInputHelper.
        FillUpInputHelper.stopPolling();
    }

    /**
     * Called when the polling is finished. The transaction details are stored and, if the screen is
     * still running, the fuelling state is handled.
     *
     * @param model       the model
     * @param walletError the wallet type error
     */
    @Override
    public final void onTransactionFinished(final TransactionDetails model, final int walletError) {
        // fuellingState must be non-null when this callback fires. If the screen is not running,
        // the details are stored but the static state is left set, so resumeFuelingState handles
        // it later.
        logWithTag("onTransactionFinished status = " + FillUpInputHelper.fuellingState.getState());

        //store the transaction details
        MpUserSession.getInstance().setTransactionDetails(model);
        //set the error, also for a resume that handles the state later
        this.walletError = walletError;

        //if the state is still running(this code is done on a different thread)
        if (isStateRunning()) {
            logWithTag("isStateRunning = " + isStateRunning());

            //handle the fuelling state
            handleFuellingState();
        }
    }

    /**
     * Handle the fuelling state - this functions can be called both from the polling and from the resume fuelling state
     */
    final void handleFuellingState() {
        //if it's comming from success
        if (FuellingStateEnum.FINISHED.equals(FillUpInputHelper.fuellingState)) {
            //the final transaction is the model
            logWithTag("onSuccess - start the MpFillUpTransactionDetailsActivity");
            //prepare the finishing the payment
            AppSettings.paymentFinished = true;

            // Must run with details already in the session: the payment amount is read from them
            // next and would fail on null.
            MpFillUpTransactionDetailsActivity.launch(this,fromConnectedCar);

            ActivityUtils.onPaymentCompleted(this, MpUserSession.getInstance().getTransactionDetails().getTotalAmount());

            RateMeBusiness.onActionTriggered(RateMeActionEnum.CompletePayment);

            //adobe analytics data
            AdobeAnalyticsEvent.FinishFuaGTransaction.send();
        }
        //if it's comming from error
        else if (FuellingStateEnum.CANCELLED.equals(FillUpInputHelper.fuellingState)) {
            // paymentFinished is set only for FINISHED and CANCELLED, not for time-out,
            // connectivity or wallet errors.
            AppSettings.paymentFinished = true;

            //go to the activity that shows the errors
            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getCancelledError(this));
        } else if (FuellingStateEnum.TIMEDOUT.equals(FillUpInputHelper.fuellingState)) {
            // Only a time-out resets the connected car session.
            ConnectedCarSessionHelper.reset();

            //go to the activity that shows the errors
            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getTimedOutError(this));
        }
        //else if there is a connectivity issue
        else if (FuellingStateEnum.CONNECTIVITY_ISSUE.equals(FillUpInputHelper.fuellingState)){
            //got to the activity that shows the connectivity issue error
            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getConnectivityError(this));
        }
        //if the error is from wallet
        else if (FuellingStateEnum.FAILED.equals(FillUpInputHelper.fuellingState)) {

            // Uses walletError from the last onTransactionFinished.
            MpFillUpEmptyActivity.start(this, WalletErrorMapper.getErrorForCode(this, walletError));
        }

        // Cleared for every state, so the same result is not handled again by a later resume. A
        // state matching no branch is dropped without opening a screen.
        FillUpInputHelper.fuellingState = null;
    }

    @Override
    public final void onCancelRequested() {
        // Confirming and dismissing the connectivity dialog act the same: stop polling only when
        // online, then reset the slider.
        DialogListener listener = new DialogListener() {

            @Override
            public final void onConfirmCancel() {
                confirmCancel();
            }

            @Override
            public final void onDismissCancel() {
                confirmCancel();
            }

            private void confirmCancel() {
                //if the network is on, stop the polling
                if (NetworkUtils.isConnected()) {
                    FillUpInputHelper.stopPolling();
                }

                //reset the button to slide to cancel
                slideToCancelButton.reset();
            }
        };

        //ask for the cancel confirmation only when the connectivity check passes
        if (checkInternetWithDialog(listener)) {
            //show the cancel confirmation
            GenericDialogParam param = new GenericDialogParam(null, Strings.paymentsStartFuelling.alertCancelConfirmationMessage,
                    Strings.paymentsStartFuelling.alertButtonYes, Strings.paymentsStartFuelling.alertButtonNo, false);
            // Confirming does not stop polling here. MpCancellingActivity gets the ids and the
            // start time recorded in setupScreen.
            DialogUtils.showDialog(this, param, new DialogListener() {

                @Override
                public void onConfirmCancel() {
                    //send analytics
                    GAEvent.StartFuelingFillUpGoCancelFuel.send();

                    //open the cancelling activity
                    MpCancellingActivity.startCancelling(MpFuellingActivity.this, pumpId,siteId, transactionId, startTime);

                    //close the dialog and reset the button to slide to cancel
                    slideToCancelButton.reset();
                }

                @Override
                public void onDeclineCancel() {
                    //send analytics
                    GAEvent.StartFuelingFillUpGoDismissCancelFuel.send();

                    slideToCancelButton.reset();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen; even with backEnabled true the press is consumed.
        if (!backPressEnabled) {
            return;
        }
    }

}
