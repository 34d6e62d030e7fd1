package com.telnono.motoristphoenix.business.alvovio.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadWeChatPayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;

import com.cynovia.sitibv.zalmevo.china.wxapi.WXApiManager;

import callback.AnySuccessCallback;

import app.log.ListenerDispatcher;
import app.log.Logger;

import error.ApiError;

/**
 * This class represents the adapter for integration with external WeChat Pay API
 */
public class WeChatPayAdapter {

    /**
     * This is the generic error for wechat payment
     */
    private static final String WECHAT_GENERIC_ERROR = String.valueOf(-1);

    /**
     * The broadcast receiver
     */
    private BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result is handled before unregistering, so the listener is notified while the
            // receiver is still registered.
            onPayResult(intent);
            // Unregistering after the first broadcast means each pay() call delivers at most one
            // result through this receiver.
            unregister();
        }
    };

    /**
     * The payload
     */
    private CpPayload payload;

    /**
     * The activity
     */
    private Activity activity;

    /**
     * Creates a new WeChat payment adapter
     *
     * @param activity the activity
     * @param payload  the payload
     * @param listener the listener on finished the adapter
     */
    private WeChatPayAdapter(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        this.payload = payload;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The listener notified of the payment result
     */
    private AnySuccessCallback<CpPayload> listener;

    /**
     * Creates the pay request
     *
     * @return the pay request
     */
    private PayReq createPayRequest() {
        PayReq request = new PayReq();
        request.appId = payload.getAppId();
        request.nonceStr = payload.getNonceStr();
        request.packageValue = payload.getWechatPayPackage();
        request.partnerId = payload.getPartnerId();
        request.prepayId = payload.getPrepayId();
        request.timeStamp = payload.getTimestamp();
        request.sign = payload.getSign();
        return request;
    }

    /**
     * The call back on pay error
     */
    private void onPayError() {
        ApiError error = new ApiError();
        error.setPaymentResult(payload.getPaymentResult());
        ListenerDispatcher.notifyFailure(listener, error);
    }

    /**
     * The action on pay result arrived
     *
     * @param data the data arrived
     */
    private void onPayResult(Intent data) {
        Logger.debug("webservice", "get Wechat Pay Result: " + data.toString());
        // Only an error code of 0 counts as success. A missing extra falls back to a non-zero
        // default and is reported as an error.
        int errCode = data.getIntExtra("error code", -3);
        String on = data.getStringExtra("outTradeNo");
        String result = data.getStringExtra("errString");
        Logger.debug("webservice", "get Wechat Pay Result: " + errCode + "..." + on + "..." + result);
        CpPayloadWeChatPayResponse response = new CpPayloadWeChatPayResponse(String.valueOf(errCode), on, result);
        // Stored before notifying: onPayError copies it into the ApiError, and onPaySuccess hands
        // the payload itself to the listener.
        payload.setPaymentResult(response);
        if (errCode == 0) {
            onPaySuccess();
        } else {
            onPayError();
        }
    }

    /**
     * Registers the receiver
     */
    private void register() {
        IntentFilter intentFilter = new IntentFilter(String.valueOf(5));
        LocalBroadcastManager.getInstance(activity).registerReceiver(paymentReceiver, intentFilter);
    }

    /**
     * The pay action
     */
    public void pay() {
        // Registered before the request is sent, so a result broadcast cannot arrive before the
        // receiver is listening.
        register();
        String appId = payload.getAppId();
        boolean success = WXApiManager.getInstance().initWithAppId(appId).getWxApi().sendReq(createPayRequest());
        if (success) {
            Logger.debug("WebService", "Request sent successfully");
        } else {
            Logger.debug("WebService", "Error sending request");
            unregister();
            // When sendReq returns false, a response with the generic code, a null trade number
            // and an empty message is recorded, so the error path reads a result of the same shape
            // as a broadcast one.
            CpPayloadWeChatPayResponse response = new CpPayloadWeChatPayResponse(WECHAT_GENERIC_ERROR, null, "");
            payload.setPaymentResult(response);
            onPayError();
        }
    }

    /**
     * Create the payment
     *
     * @param activity the activity
     * @param payload  the payload
     * @return the payment
     */
    public static WeChatPayAdapter create(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        return new WeChatPayAdapter(activity, payload, listener);
    }

    /**
     * The call back on success
     */
    private void onPaySuccess() {
        ListenerDispatcher.notifySuccess(listener, payload);
    }


    /**
     * unregisters the receiver
     */
    private void unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(paymentReceiver);
    }
}
