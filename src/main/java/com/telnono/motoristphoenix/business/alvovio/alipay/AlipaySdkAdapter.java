package com.telnono.motoristphoenix.business.alvovio.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadAlipayResponse;

import java.util.Map;

import app.log.ListenerDispatcher;
import callback.AnySuccessCallback;
import error.ApiError;

/**
 * Runs an Alipay payment for a signed order string through the Alipay SDK. The SDK call blocks, so
 * it runs on its own thread; the result is stored in the payload and reported on the main thread.
 */
public class AlipaySdkAdapter {

    /**
     * Alipay's result status for a paid order.
     */
    private static final String STATUS_PAID = "9000";

    public static void pay(final Activity activity, final String orderInfo, final CpPayload payload, final AnySuccessCallback<CpPayload> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final CpPayloadAlipayResponse response = new CpPayloadAlipayResponse(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        payload.setPaymentResult(response);
                        if (STATUS_PAID.equals(response.getResultStatus())) {
                            ListenerDispatcher.notifyServerSuccess(listener, payload);
                        } else {
                            ApiError error = new ApiError();
                            error.setPaymentResult(response);
                            ListenerDispatcher.notifyFailure(listener, error);
                        }
                    }
                });
            }
        }).start();
    }
}
