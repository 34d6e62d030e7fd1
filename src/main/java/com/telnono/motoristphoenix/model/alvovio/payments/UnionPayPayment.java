/*
 * Adapts the UnionPay app to the CpPayment payment flow: checkPreconditions reports whether the
 * UnionPay app is installed, doPayment hands the activity, payload and listener to a new
 * UnionPayAdapter, and getPaymentFailureType labels failures as PAY_WITH_UNIONPAY.
 */
package com.telnono.motoristphoenix.model.alvovio.payments;

import android.app.Activity;

import com.norvavo.android.Log;
import com.telnono.motoristphoenix.business.alvovio.unionpay.UnionPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.mgcommon.webservice.error.MGFailureType;

import callback.AnySuccessCallback;

/**
 * The unionpay payment method.
 */
public class UnionPayPayment extends CpPayment {
    public UnionPayPayment(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> paymentListener) {
        super(activity, payload, paymentListener);
    }

    /**
     * Shows nothing when the UnionPay app is missing, unlike WeChatPayment, which opens an install
     * dialog.
     */
    @Override
    protected void onPreconditionsError() {
        // noop
    }

    @Override
    protected boolean checkPreconditions() {
        // The result is logged under the "mylog" tag before it is returned.
        boolean is_install_unionpay = UnionPayAdapter.isInstallUnionPay();
        Log.i("mylog", "UnionPayPayment checkPreconditions is_install_unionpay:" + is_install_unionpay);
        return is_install_unionpay;
    }

    @Override
    protected void doPayment() {
        // A new adapter is built for each payment, so no adapter state carries over between calls.
        new UnionPayAdapter(getActivity(), getPayload(), getPaymentListener()).doUnionPayment();
    }


    @Override
    protected MGFailureType getPaymentFailureType() {
        return MGFailureType.PAY_WITH_UNIONPAY;
    }
}
