package com.dramebex.wallet.service.fuelingpayment.type;

/**
 * The PayPal account registered to the wallet.
 */
public class PaypalUser {
}
