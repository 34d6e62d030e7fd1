package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

import com.telnono.motoristphoenix.ZalmevoConfig;

/** Loyalty card of the FRN programme: its account number. */
public class LoyaltyFrnPresenter extends LoyaltyCardInfoPresenter {

    public LoyaltyFrnPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getNewLoyaltyId() {
        return ZalmevoConfig.frnUser != null ? ZalmevoConfig.frnUser.getAccountNumber() : null;
    }
}
