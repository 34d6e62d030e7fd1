/*
 * Starts a UnionPay payment for a payload and turns the result, delivered later as a local
 * broadcast, into a success or failure callback. doUnionPayment registers a receiver and then
 * launches the payment with the payload's tn. When the broadcast arrives, onPayResult stores a
 * response on the payload before the listener is notified, and the receiver unregisters itself.
 */
package com.telnono.motoristphoenix.business.alvovio.unionpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvavo.android.Log;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadUnionPayResponse;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.unionpay.UPPayAssistEx;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callback.AnySuccessCallback;

import app.log.ListenerDispatcher;
import app.log.Logger;

import error.ApiError;

public class UnionPayAdapter {

    private String TAG = "mylog";
    private CpPayload payload;

    private Activity activity;

    private AnySuccessCallback<CpPayload> listener;

    /**
     * Handles one delivery and then unregisters itself, so another payment needs another
     * doUnionPayment call to be heard.
     */
    private BroadcastReceiver paymentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "UnionPayPayment BroadcastReceiver onReceive");
            onPayResult(intent);
            unregisterBroadcast();
        }
    };

    // Always reports the UnionPay plugin as available.
    public static boolean isInstallUnionPay() {

        return true;
    }

    public UnionPayAdapter(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        this.payload = payload;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Relies on onPayResult having stored the response on the payload first, so the failure
     * carries the fail or cancel code.
     */
    private void onPayError() {
        ApiError failure = new ApiError();
        failure.setPaymentResult(getPayload().getPaymentResult());

        ListenerDispatcher.notifyFailure(getPaymentListener(), failure);
    }

    /**
     * Lowercases the "pay_result" extra before matching, so "SUCCESS" becomes "success", is stored
     * with code "0" and goes to the success callback. "fail" stores "1" and "cancel" stores "2",
     * and both go to the failure callback. Null, an unknown value or missing extras notify no
     * listener.
     */
    private void onPayResult(Intent data) {

        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("pay_result");

            if (result != null) {
                result = result.toLowerCase();
            }


            if ("success".equals(result)) {

                CpPayloadUnionPayResponse response = new CpPayloadUnionPayResponse(String.valueOf(0), "", result);
                getPayload().setPaymentResult(response);
                onPaySuccess();

            } else if ("fail".equals(result)) {
                CpPayloadUnionPayResponse response = new CpPayloadUnionPayResponse(String.valueOf(1), "", result);
                getPayload().setPaymentResult(response);

                onPayError();
            } else if ("cancel".equals(result)) {
                CpPayloadUnionPayResponse response = new CpPayloadUnionPayResponse(String.valueOf(2), "", result);
                getPayload().setPaymentResult(response);

                onPayError();
            }
            // Logs the lowercased value, or null when the extra is absent.
            Logger.logInfo(TAG, "UnionPayPayment onPayResult: " + result);
        }
    }

    /**
     * Goes through LocalBroadcastManager, so only broadcasts with this action sent in the same
     * process reach the receiver.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("INTENT_SHELL_UNIONPAY_RESULT");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(paymentReceiver, filter);
    }

    public void doUnionPayment() {
        // Registering before startPay means a result broadcast sent right after launch still
        // reaches the receiver.
        registerBroadcast();

        Log.i(TAG, "UnionPayAdapter doUnionPayment UPPay.VERSION:3.5.9, tn:" + getPayload().getTn());
        // The int returned here is only logged; no branch depends on it.
        int success = UPPayAssistEx.startPay(getActivity(), null, null, getPayload().getTn(), "00");
        Log.i(TAG, "UnionPayAdapter doUnionPayment UPPay.VERSION:3.5.9, tn:" + getPayload().getTn() + ",success:" + success);
    }

    private Activity getActivity() {
        return activity;
    }

    private CpPayload getPayload() {
        return payload;
    }

    private AnySuccessCallback<CpPayload> getPaymentListener() {
        return listener;
    }

    private void onPaySuccess() {

        ListenerDispatcher.notifyServerSuccess(getPaymentListener(), getPayload());
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(paymentReceiver);

    }

    /**
     * Protected, so a subclass can report a different failure type.
     */
    protected MGFailureType getPaymentFailureType() {
        return MGFailureType.PAY_WITH_UNIONPAY;
    }
}
