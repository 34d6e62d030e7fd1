package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.MpLoyaltySignedInFragment;

/**
 * Loyalty card shown in the payment settings. A signed-out user is sent to sign in when the load
 * is forced; a signed-in member's card number and point balance are shown in the screen's content.
 * The card id of the signed-in programme becomes the wallet user's loyalty id.
 */
public abstract class LoyaltyCardInfoPresenter {

    protected final Activity activity;

    protected LoyaltyCardInfoPresenter(Activity activity) {
        this.activity = activity;
    }

    public void load(boolean force) {
        if (getNewLoyaltyId() == null) {
            if (force) {
                AuthenticationActivity.startForMobilePayments(activity, true);
            }
            return;
        }
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.content, MpLoyaltySignedInFragment.newInstance(getNewLoyaltyId(), getPointBalance()))
                .commitAllowingStateLoss();
    }

    /** The card id of the signed-in loyalty user, or null when nobody is signed in. */
    public abstract String getNewLoyaltyId();

    /** The signed-in loyalty user's point balance. */
    protected abstract String getPointBalance();

    protected static String getSolCardId() {
        if (ZalmevoConfig.solUser == null) {
            return null;
        }
        return ZalmevoConfig.solUser.getCardIdLong() != null ? ZalmevoConfig.solUser.getCardIdLong() : ZalmevoConfig.solUser.getCardId();
    }

    protected static String getSolPointBalance() {
        return String.valueOf(ZalmevoConfig.solUser.getPointBalanceMinusPending());
    }
}
