// Stand-in for Google Play services' Wallet FullWalletRequest (play-services-wallet is not on Maven Central).
package com.google.android.gms.wallet;

public final class FullWalletRequest {

    private FullWalletRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public FullWalletRequest build() {
            return new FullWalletRequest();
        }
    }
}
