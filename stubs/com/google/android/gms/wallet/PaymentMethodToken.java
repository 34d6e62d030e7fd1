// Stand-in for Google Play services' Wallet PaymentMethodToken.
package com.google.android.gms.wallet;

public final class PaymentMethodToken {

    private final String token;

    public PaymentMethodToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
