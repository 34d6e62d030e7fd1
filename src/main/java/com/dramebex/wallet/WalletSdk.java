package com.dramebex.wallet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry point of the wallet SDK: creates its services (their constructors are protected) on one
 * shared preferences file. No wallet server is configured in this build, so the environment is
 * unknown (-1) and there is no library version.
 */
public final class WalletSdk {

    public final WalletManager walletManager;
    public final FuelingPaymentService fuelingPaymentService;

    public WalletSdk(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("wallet_sdk", Context.MODE_PRIVATE);
        walletManager = new WalletManager(context, preferences);
        fuelingPaymentService = new FuelingPaymentService(context, preferences);
    }

    public int getEnvironment() {
        return -1;
    }

    public String getVersion() {
        return null;
    }
}
