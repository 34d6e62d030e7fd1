/*
 * Fetches the wallet's available payment types and then the user's saved ones as two chained
 * asynchronous calls. Both are stored as PaymentMethod lists in the MpUserSession singleton, and
 * the result goes to one static listener. The saved-types request starts only after the available
 * types arrive, so "loaded" is reported only after both lists are set. An error callback, or a
 * request whose result is not SUCCESS, reports a failure. With no listener registered, the result
 * is dropped without notice.
 */
package com.telnono.motoristphoenix.business.payment;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetAvailablePaymentTypes;
import com.dramebex.wallet.service.fuelingpayment.listener.IGetSavedPaymentTypes;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;

/**
 * Loads the payment methods the wallet offers and the ones the user saved into MpUserSession and
 * tells the one registered listener when they are there or why not.
 */
public final class PaymentMethodsBusiness {

    public interface PaymentMethodsListener {
        void onPaymentMethodsLoaded();

        void onPaymentMethodsError(int error);
    }

    /** How a screen shows the choice of payment method. */
    public interface PaymentMethodsSelectionListener {
        void onPaymentMethodSelected(PaymentMethod selectedPaymentMethod);

        void onSelectionUnavailable();

        void onSelectorAvailable(boolean showPaymentMethodSelector);
    }

    /**
     * A single static slot: setting a listener replaces the previous one, and it stays held until
     * removeListener is called.
     */
    private static PaymentMethodsListener listener;

    private PaymentMethodsBusiness() {
    }

    public static void setPaymentMethodsListener(PaymentMethodsListener paymentMethodsListener) {
        listener = paymentMethodsListener;
    }

    public static void removeListener() {
        listener = null;
    }

    /** Without force, methods already in the session are reported as loaded at once. */
    public static void fetchPaymentMethods(boolean force) {
        final MpUserSession session = MpUserSession.getInstance();
        // Only the available list is checked. A non-empty available list counts as loaded even if
        // the saved list was never fetched.
        if (!force && !session.getAvailablePaymentMethods().isEmpty()) {
            loaded();
            return;
        }
        IMcsaResult result = MpWalletServices.fuelingPaymentService.getAvailablePaymentTypes(new IGetAvailablePaymentTypes() {
            @Override
            public void onComplete(int[] availablePaymentTypes) {
                // Stored before the second request, so if that request fails the session keeps the
                // new available list next to the old saved list.
                session.setAvailablePaymentMethods(PaymentMethod.parseArray(availablePaymentTypes));
                IMcsaResult saved = MpWalletServices.fuelingPaymentService.getSavedPaymentTypes(new IGetSavedPaymentTypes() {
                    @Override
                    public void onComplete(int[] savedPaymentTypes) {
                        session.setUserPaymentMethods(PaymentMethod.parseArray(savedPaymentTypes));
                        loaded();
                    }

                    @Override
                    public void onError(int resultCode, Object resultObject) {
                        failed(resultCode);
                    }
                });
                // The nested request's start result is checked here, inside the first callback,
                // because that request only exists once this callback runs.
                checkStarted(saved);
            }

            @Override
            public void onError(int resultCode, Object resultObject) {
                failed(resultCode);
            }
        });
        checkStarted(result);
    }

    /**
     * A result other than SUCCESS is reported as the generic ERR_UNKNOWN_ERROR, not as the
     * result's own code.
     */
    private static void checkStarted(IMcsaResult result) {
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            failed(WalletError.ERR_UNKNOWN_ERROR);
        }
    }

    private static void loaded() {
        if (listener != null) {
            listener.onPaymentMethodsLoaded();
        }
    }

    private static void failed(int error) {
        if (listener != null) {
            listener.onPaymentMethodsError(error);
        }
    }
}
