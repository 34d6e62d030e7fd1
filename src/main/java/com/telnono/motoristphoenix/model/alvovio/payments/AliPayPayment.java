/*
 * Alipay variant of the payment flow. It has no preconditions and hands the payment step to
 * AliPayLauncher with the shared payment listener. On success it records the Alipay result status
 * as an analytics event, and it tags payment failures with the Alipay failure type.
 */
package com.telnono.motoristphoenix.model.alvovio.payments;

import android.app.Activity;

import com.telnono.motoristphoenix.business.alvovio.alipay.AliPayLauncher;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.common.util.googleanalitics.GAEvent;
import callback.AnySuccessCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;

public class AliPayPayment extends CpPayment {

    public AliPayPayment(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        super(activity, payload, listener);
    }

    @Override
    protected boolean checkPreconditions() {
        // Always true, so pay() goes straight to creating the merchant order and
        // onPreconditionsError here is never reached.
        return true;
    }

    @Override
    protected void onPreconditionsError() {
        // nothing
    }

    @Override
    protected void doPayment() {
        AliPayLauncher.start(getActivity(), getPayload(), getPaymentListener());
    }

    @Override
    protected void onPaymentSuccess() {
        // Send the alipay result status as the GA status
        GAEvent.CpMobileTransactionTransactionAlipayStatus.send(getPayload().getPaymentResult().getResultStatus());
        // The status comes from the payment result, which the base payment listener stores in the
        // payload just before this hook runs.
        super.onPaymentSuccess();
    }

    @Override
    protected MGFailureType getPaymentFailureType() {
        return MGFailureType.PAY_WITH_ALIPAY;
    }

}
