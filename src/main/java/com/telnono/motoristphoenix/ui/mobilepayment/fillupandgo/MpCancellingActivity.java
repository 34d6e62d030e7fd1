/*
 * Shows a waiting screen while the wallet's fueling payment service is asked to cancel a fueling
 * transaction, then opens a result screen. onCreateBase reads the extras written by
 * startCancelling, starts the waiting view, sets isRequestPending, sends cancelFueling with a
 * callback and posts a delayed timeout runnable. The callbacks and the timeout act only while
 * isRequestPending is true. cancelTimeout runs first in every exit path; it clears the flag and
 * removes the runnable, so the first outcome to reach a result screen stops the others. A
 * successful cancellation switches the waiting view to its completed state, whose listener leads
 * to onUserCancelled.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dramebex.wallet.service.fuelingpayment.listener.ICancelFueling;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpBaseLogedInActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.WaitingView;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.MpFillUpEmptyParameter;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util.FillUpInputHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Use to request cancelFuelling from wallet service.
 *
 */
public class MpCancellingActivity extends MpBaseLogedInActivity {

    /**
     * The transaction identifier.
     */
    protected String transactionId;
    /**
     * Pump and station ids from the launching intent; here they are only copied into the recorded
     * analytics events.
     */
    protected String pumpId;
    protected String stationId;
    /**
     * Fueling start time in milliseconds, carried under the "cancellation_timer_id" extra; it sets
     * how long to wait before the timeout screen.
     */
    private long startFuellingTime;
    /**
     * Created lazily by getHandler on the looper of its first caller, onCreateBase.
     */
    private Handler handler;
    /**
     * Kept as one instance so that removeCallbacks in cancelTimeout removes the same object that
     * postDelayed queued.
     */
    private Runnable timeoutRunnable;
    private WaitingView waitingView;
    private boolean returnToMainOnBack;

    /**
     * Launches this screen for a result with request code 201; the extra keys must match the ones
     * read back in onCreateBase.
     */
    public static void startCancelling(Activity activity, String pumpId, String stationId, String transactionId, long startFuellingTime) {
        Intent intent = new Intent(activity, MpCancellingActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("pump_id", pumpId);
        intent.putExtra("cancellation_timer_id", startFuellingTime);
        intent.putExtra("station_id", stationId);
        activity.startActivityForResult(intent, 201);
    }
    /**
     * True from just before cancelFueling until cancelTimeout runs; both callbacks and the timeout
     * runnable check it so that only the first outcome acts.
     */
    boolean isRequestPending = false;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The layout must be set before initWaitingView, whose findViewById needs it.
        setContentView(getLayoutId());
        Bundle bundle = getIntent().getExtras();
        // With no extras the ids stay null and startFuellingTime stays 0, so the elapsed time is
        // the whole epoch time. The time left below is then negative, and the wait falls back to
        // the cancellation timeout.
        if (bundle != null) {
            transactionId = bundle.getString("transaction_id");
            pumpId = bundle.getString("pump_id");
            stationId = bundle.getString("station_id");
            startFuellingTime = bundle.getLong("cancellation_timer_id");
        }

        GAEvent.RequestingCancellationScreen.send();

        initWaitingView();
        showWaiting();

        final long currentTimeMillis = System.currentTimeMillis();

        // Set before the request is sent so that a callback, whenever it arrives, passes its
        // guard.
        this.isRequestPending = true;
        IMcsaResult result = MpWalletServices.fuelingPaymentService.cancelFueling(transactionId, new ICancelFueling() {
            @Override
            public void onComplete() {
                logWithTag("makeCancelFuellingRequest completed");
                // This branch does not clear isRequestPending; that happens through cancelTimeout
                // once onUserCancelled runs from the waiting view's listener, and until then the
                // timeout runnable can still fire.
                if (MpCancellingActivity.this.isRequestPending) {

                    GAEvent.CancellingCancelFuelingRequestTimeSuccess.sendTimedEvent(System.currentTimeMillis() - currentTimeMillis, null);

                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("stage", "fueling");
                    params.put("status", "cancelledSuccess");
                    params.put("pumpId", pumpId);
                    params.put("stationId", stationId);
                    // Customer id falls back to an empty string when the session, its wallet user
                    // or the id is null.
                    params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                    CrashReporting.getInstance().recordEvent(params, "MPPEvent", "fuelingCancelled");
                    MpCancellingActivity.this.resetWaitingView();
                }
            }

            @Override
            public void onError(int error, Object data) {
                logWithTag("makeCancelFuellingRequest onError = " + error);
                if (MpCancellingActivity.this.isRequestPending) {
                    GAEvent.CancellingCancelFuelingRequestTimeFailure.sendTimedEvent(error, (System.currentTimeMillis() - currentTimeMillis));

                    // Only the dispensed error and code 9305 open an error screen; any other error
                    // only resets the fill-up input and leaves this screen waiting for the timeout
                    // runnable.
                    if (error == WalletError.ERR_SHELL_FUELING_DISPENSED || error == 9305) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("stage", "fueling");
                        params.put("status", "cancelledError");
                        params.put("pumpId", pumpId);
                        params.put("SDKErrorCode", "" + error);
                        params.put("stationId", stationId);
                        params.put("customerId", (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) ? MpUserSession.getInstance().getWalletUser().getCustomerId() : "");
                        CrashReporting.getInstance().recordEvent(params, "MPPEvent", "fuelingCancelled");

                        // showWalletError runs cancelTimeout, so the queued timeout cannot open a
                        // second screen later.
                        MpCancellingActivity.this.showWalletError(error);
                    }
                    else {
                        FillUpInputHelper.reset();
                    }
                }
            }
        });
        // A non-success code from the call itself only resets the fill-up input; the timer below
        // is still posted, so the timeout screen follows unless a callback ends the screen first.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("makeCancelFuellingRequest error " + result.getErrorCode());
            if (isRequestPending) {
                FillUpInputHelper.reset();
            }
        }
        // Wait until the pump times out, but never less than the cancellation timeout
        long timeLeftUntilPumpTimeout = (AppSettings.getConfig().getMobilePayments().getPumpTimeout() - ((System.currentTimeMillis() - startFuellingTime)));
        long timeToWait = timeLeftUntilPumpTimeout <= AppSettings.getConfig().getMobilePayments().getCancellationTimeout() ?
                AppSettings.getConfig().getMobilePayments().getCancellationTimeout() : timeLeftUntilPumpTimeout;
        logWithTag("activateTimer timeLeftUntilPumpTimeout " + timeLeftUntilPumpTimeout);
        logWithTag("activateTimer timeToWait " + timeToWait);

        getHandler().postDelayed(getTimeoutRunnable(), timeToWait);
    }

    /**
     * Protected so subclasses can swap the layout; any replacement must still hold a WaitingView
     * with id authorising for initWaitingView.
     */
    protected int getLayoutId() {
        return R.layout.activity_mobile_payment_authorising;
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Shows the no-internet header on each resume when the network is down; onConnected and
        // onDisconnected keep it in step afterwards.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public void onConnected() {
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

    @Override
    public void onDisconnected() {
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    /**
     * Sets the texts and colors and wires the completion listener to onUserCancelled; it must run
     * after setContentView.
     */
    protected void initWaitingView() {
        waitingView = (WaitingView) findViewById(R.id.authorising);
        waitingView.setStatusText(T.paymentsTransactionLoading.statusRequesting);
        waitingView.setDescriptionText(T.paymentsTransactionLoading.descriptionCancellation);
        waitingView.setCompletedStatusText(T.paymentsTransactionLoading.statusCancelled);
        waitingView.setHintText(T.paymentsTransactionLoading.hintPleaseWait);
        waitingView.setCompletedHintText(T.paymentsTransactionLoading.hintPleaseWait);
        waitingView.setFooterText("");
        waitingView.setStatusColor(getResources().getColor(R.color.red));
        waitingView.setCompletedColor(getResources().getColor(R.color.red));
        waitingView.setListener(new WaitingView.WaitingViewListener() {
            @Override
            public void onCompleted(String text) {
                MpCancellingActivity.this.onUserCancelled();
            }
        });
        waitingView.startWaiting();
        waitingView.setVisibility(View.VISIBLE);
    }

    protected void showWaiting() {
        waitingView.startWaiting();
    }

    /**
     * Called after a successful cancellation to switch the waiting view to its completed state
     * with null text.
     */
    protected void resetWaitingView() {
        waitingView.showCompleted((String) null);
    }

    /**
     * Final, and run first in every exit path: it clears the pending flag and unqueues the
     * timeout, so no other outcome can act afterwards.
     */
    protected final void cancelTimeout() {
        isRequestPending = false;
        getHandler().removeCallbacks(getTimeoutRunnable());
    }

    /**
     * Exit after a completed cancellation: marks the transaction finished in AppSettings, resets
     * the fill-up input and opens the cancelled screen.
     */
    protected void onUserCancelled() {
        cancelTimeout();
        AppSettings.transactionFinished = true;
        FillUpInputHelper.reset();
        MpFillUpEmptyActivity.start(this, WalletErrorMapper.getCancelledError(this));
    }

    /**
     * Exit for the dispensed errors. Unlike the other two exits it leaves
     * AppSettings.transactionFinished and the fill-up input as they are, and it opens the screen
     * mapped from the error code.
     */
    protected void showWalletError(final int error) {
        cancelTimeout();
        MpFillUpEmptyParameter parameter = WalletErrorMapper.getErrorForCode(this, error);
        MpFillUpEmptyActivity.start(this, parameter);
        GAEvent.FuelDispensedScreen.send();
    }

    /**
     * Exit when the wait runs out with the request still pending: the same bookkeeping as
     * onUserCancelled, then the timed-out screen.
     */
    protected void showTimeoutScreen() {
        cancelTimeout();
        AppSettings.transactionFinished = true;
        FillUpInputHelper.reset();
        MpFillUpEmptyParameter parameter = WalletErrorMapper.getTimedOutError(this);
        MpFillUpEmptyActivity.start(this, parameter);
    }

    /**
     * super is not called, so back never closes this screen; it ends only through one of the three
     * exits.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen
        if (!returnToMainOnBack) {
        }
    }

    private Runnable getTimeoutRunnable() {
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checks the flag again so the timeout screen appears only while no other exit
                    // has run.
                    if (isRequestPending)
                        showTimeoutScreen();
                }
            };
        }

        return timeoutRunnable;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }

        return handler;
    }
}
