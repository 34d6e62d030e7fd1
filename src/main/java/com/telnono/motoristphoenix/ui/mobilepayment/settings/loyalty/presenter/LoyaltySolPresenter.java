/*
 * Takes the loyalty id from the SmartOnline user's long card id, or its plain card id when that is
 * null, and the balance minus pending points.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

/** Loyalty card of the SmartOnline programme. */
public class LoyaltySolPresenter extends LoyaltyCardInfoPresenter {

    public LoyaltySolPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getNewLoyaltyId() {
        return getSolCardId();
    }

    @Override
    protected String getPointBalance() {
        return getSolPointBalance();
    }
}
