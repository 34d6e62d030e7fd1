package com.telnono.motoristphoenix.ui.mobilepayment.common;

/**
 * Holds the listener of the screens where the user picks a payment method.
 */
public final class PasswordCipher {

    private PasswordCipher() {
    }

    public interface PaymentMethodSelectionListener {

        void onPaymentMethodSelected(PaymentMethod paymentMethod);
    }
}
