// Stand-in for Google Play services' Wallet Payments API: Android Pay is not available here, so isReadyToPay answers
// "not ready" and the wallet requests (which would answer through onActivityResult) are never sent.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class Payments {

    Payments() {
    }

    public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client, IsReadyToPayRequest request) {
        return PendingResults.immediatePendingResult(new BooleanResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), false));
    }

    public void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode) {
    }

    public void changeMaskedWallet(GoogleApiClient client, String googleTransactionId, String merchantTransactionId, int requestCode) {
    }

    public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
    }
}
