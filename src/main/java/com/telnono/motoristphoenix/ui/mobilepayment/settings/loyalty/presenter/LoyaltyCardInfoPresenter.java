package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;

/**
 * Loyalty card shown in the payment settings. A signed-out user is sent to sign in when the load
 * is forced; the card id of the signed-in programme becomes the wallet user's loyalty id.
 */
public abstract class LoyaltyCardInfoPresenter {

    protected final Activity activity;

    protected LoyaltyCardInfoPresenter(Activity activity) {
        this.activity = activity;
    }

    public void load(boolean force) {
        if (getNewLoyaltyId() == null && force) {
            AuthenticationActivity.startForMobilePayments(activity, true);
        }
    }

    /** The card id of the signed-in loyalty user, or null when nobody is signed in. */
    public abstract String getNewLoyaltyId();

    protected static String getSolCardId() {
        if (ZalmevoConfig.solUser == null) {
            return null;
        }
        return ZalmevoConfig.solUser.getCardIdLong() != null ? ZalmevoConfig.solUser.getCardIdLong() : ZalmevoConfig.solUser.getCardId();
    }
}
