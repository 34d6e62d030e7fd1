// Stand-in for Google Play services' Wallet MaskedWalletRequest (play-services-wallet is not on Maven Central).
package com.google.android.gms.wallet;

public final class MaskedWalletRequest {

    private MaskedWalletRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public MaskedWalletRequest build() {
            return new MaskedWalletRequest();
        }
    }
}
