package com.dramebex.wallet.service.fuelingpayment.type;

/**
 * The user's payment registration, as the wallet server returns it after registering a payment method.
 */
public class PaymentUser {
}
