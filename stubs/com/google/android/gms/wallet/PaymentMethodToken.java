// Stand-in for Google Play services' Wallet PaymentMethodToken (obfuscated b() = getToken).
package com.google.android.gms.wallet;

public final class PaymentMethodToken {

    private final String token;

    public PaymentMethodToken(String token) {
        this.token = token;
    }

    public String b() {
        return token;
    }
}
