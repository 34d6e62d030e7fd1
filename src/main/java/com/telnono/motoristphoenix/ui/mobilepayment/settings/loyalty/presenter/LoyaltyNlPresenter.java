/*
 * Takes the loyalty id and point balance from the base presenter's SmartOnline helpers, so it
 * shows the same card data as the SmartOnline presenter.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

/** Loyalty card of the SmartOnline Netherlands programme. */
public class LoyaltyNlPresenter extends LoyaltyCardInfoPresenter {

    public LoyaltyNlPresenter(Activity activity) {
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
