/*
 * Chooses the payment variant from the payload's payment method, checking Alipay before WeChat, so
 * Alipay wins if both checks are true.
 */
package com.telnono.motoristphoenix.model.alvovio.payments;

import android.app.Activity;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import callback.AnySuccessCallback;

public class CpPaymentFactory {

    private CpPaymentFactory() {
    }

    public static CpPayment create(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        PaymentMethod paymentMethod = payload.getPaymentMethod();
        if (paymentMethod.isAlipay()) {
            return new AliPayPayment(activity, payload, listener);
        } else if (paymentMethod.isWeChat()) {
            return new WeChatPayment(activity, payload, listener);
        } else {
            // Any other method gives null, so callers must check the result before calling pay().
            return null;
        }
    }

}
