/*
 * Polls the wallet for a fuelling's status, scheduling the next check five seconds after each
 * reply on a main-thread handler. It stops once the status leaves PROCESSING, a call fails or the
 * configured timeout passes, then stores the end state in the static fuellingState and reports
 * once to its listener. The on/off switch is static and shared by all instances: startPolling must
 * run before execute, and stopPolling or the first instance to finish stops every poll, while
 * cancel affects only its own instance.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util;

import android.os.Handler;
import android.os.Looper;

import com.cynovia.common.AppSettings;
import com.dramebex.wallet.service.fuelingpayment.listener.ICheckFuelingStatus;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;

/**
 * Polls the wallet for the state of a fuelling until it leaves PROCESSING, fails or runs past the
 * configured fuelling timeout, then reports the end state (kept in fuellingState) to its listener.
 * Polling is shared: stopPolling() ends every running poll.
 */
public class FillUpInputHelper {

    public interface FuellingStateListener {
        void onTransactionFinished(TransactionDetails details, int walletError);
    }

    private static final long POLL_INTERVAL_MILLIS = 5000;

    public static FuellingStateEnum fuellingState;
    private static boolean polling;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FuellingStateListener listener;
    private final String transactionId;
    private final long startTime;
    private volatile boolean cancelled;

    public FillUpInputHelper(FuellingStateListener listener, String pumpId, String siteId, String transactionId, long startTime) {
        this.listener = listener;
        this.transactionId = transactionId;
        this.startTime = startTime;
    }

    public static void startPolling() {
        fuellingState = null;
        polling = true;
    }

    public static void stopPolling() {
        polling = false;
    }

    /** Forgets the last fuelling: no state, no polling. */
    public static void reset() {
        fuellingState = null;
        polling = false;
    }

    /**
     * Each status check schedules the next one itself, so one call keeps the chain running until
     * finish or a cancel; with polling off it does nothing.
     */
    public void execute() {
        if (!polling || cancelled) {
            return;
        }
        MpWalletServices.fuelingPaymentService.checkFuelingStatus(transactionId, new ICheckFuelingStatus() {
            @Override
            public void onComplete(String status, String preAuthId, TransactionDetails details) {
                FuellingStateEnum state = FuellingStateEnum.fromString(status);
                // A null state is treated like PROCESSING and polled again.
                if (state == null || state == FuellingStateEnum.PROCESSING) {
                    // Elapsed time is measured in milliseconds from the start time passed in: with
                    // a timeout of 300000, a PROCESSING reply 301000 ms after the start ends as
                    // TIMEDOUT.
                    if (System.currentTimeMillis() - startTime > AppSettings.getConfig().getMobilePayments().getFuellingTimeout()) {
                        finish(FuellingStateEnum.TIMEDOUT, details, WalletError.SUCCESS);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                execute();
                            }
                        }, POLL_INTERVAL_MILLIS);
                    }
                } else {
                    finish(state, details, WalletError.SUCCESS);
                }
            }

            @Override
            public void onError(int resultCode, Object resultObject) {
                boolean connectivity = resultCode == WalletError.ERR_NETWORK_ERROR || resultCode == WalletError.ERR_SERVER_NOT_RESPONSE;
                // Only network errors and no server response count as connectivity issues; every
                // other code is FAILED, and the code goes to the listener with no details.
                finish(connectivity ? FuellingStateEnum.CONNECTIVITY_ISSUE : FuellingStateEnum.FAILED, null, resultCode);
            }
        });
    }

    /** Drops the pending status checks of this fuelling. */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // The handler belongs to this instance, so only its own scheduled checks are dropped;
        // finish then ignores a reply that is already on its way.
        handler.removeCallbacksAndMessages(null);
    }

    private void finish(FuellingStateEnum state, TransactionDetails details, int walletError) {
        // Reports at most once across all instances, because the first finish turns the shared
        // polling flag off.
        if (polling && !cancelled) {
            polling = false;
            fuellingState = state;
            listener.onTransactionFinished(details, walletError);
        }
    }

    /** Left-pads the pump id with zeros up to the configured pump id length. */
    public static String formatPumpId(String pumpId) {
        StringBuilder padded = new StringBuilder(pumpId);
        // For a length of 3, pump id 7 becomes 007; an id that is already as long or longer is
        // returned unchanged.
        while (padded.length() < ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength()) {
            padded.insert(0, '0');
        }
        return padded.toString();
    }
}
