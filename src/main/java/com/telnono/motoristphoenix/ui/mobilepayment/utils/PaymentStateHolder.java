package com.telnono.motoristphoenix.ui.mobilepayment.utils;

/**
 * Whether the marketing consent after a fill-up still has to be asked: once the user has chosen
 * in this session it is not asked again.
 */
public final class PaymentStateHolder {

    private static boolean consentChosen;

    private PaymentStateHolder() {
    }

    public static boolean shouldShowMarketingConsent() {
        return !consentChosen;
    }

    public static void setMarketingConsent(boolean consents, boolean dontShowAgain) {
        consentChosen = true;
    }
}
