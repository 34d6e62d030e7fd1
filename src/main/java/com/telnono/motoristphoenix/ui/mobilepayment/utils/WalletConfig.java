package com.telnono.motoristphoenix.ui.mobilepayment.utils;

import android.content.Context;

import com.cynovia.common.AppConfig;
import com.cynovia.common.Environment;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

/**
 * Android Pay settings: the wallet environment (production only for the production app) and the
 * wallet requests of a fill-up.
 */
public final class WalletConfig {

    /** WalletConstants.ENVIRONMENT_PRODUCTION (1) or ENVIRONMENT_TEST (3). */
    public static final int ENVIRONMENT = AppConfig.environment == Environment.PROD ? 1 : 3;

    private WalletConfig() {
    }

    public static MaskedWalletRequest createMaskedWalletRequest(Context context, String amount) {
        return MaskedWalletRequest.newBuilder().build();
    }

    public static FullWalletRequest createFullWalletRequest(MaskedWallet maskedWallet, String amount) {
        return FullWalletRequest.newBuilder().build();
    }
}
