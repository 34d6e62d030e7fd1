// Stand-in for Google Play services' Wallet IsReadyToPayRequest (play-services-wallet is not on Maven Central).
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public IsReadyToPayRequest build() {
            return new IsReadyToPayRequest();
        }
    }
}
