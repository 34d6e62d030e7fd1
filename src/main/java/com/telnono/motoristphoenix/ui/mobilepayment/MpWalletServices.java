package com.telnono.motoristphoenix.ui.mobilepayment;

import com.cynovia.common.PhoenixApplication;
import com.dramebex.wallet.FuelingPaymentService;
import com.dramebex.wallet.WalletManager;
import com.dramebex.wallet.WalletSdk;

/**
 * Holds the wallet SDK and its services for the mobile payment screens, created on first use with
 * the application context.
 */
public final class MpWalletServices {

    public static final WalletSdk sdk = new WalletSdk(PhoenixApplication.getInstance());
    public static final WalletManager walletService = sdk.walletManager;
    public static final FuelingPaymentService fuelingPaymentService = sdk.fuelingPaymentService;

    private MpWalletServices() {
    }

    /** The wallet server address; none is configured in this build. */
    public static String getEndpoint() {
        return null;
    }
}
