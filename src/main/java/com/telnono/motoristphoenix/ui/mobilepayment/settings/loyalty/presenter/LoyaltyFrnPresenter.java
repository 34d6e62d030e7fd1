/*
 * Supplies the FRN member's account number as the loyalty id and the formatted reward balance,
 * both read from the shared config.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter;

import android.app.Activity;

import com.cynovia.common.util.StringUtils;
import com.telnono.motoristphoenix.ZalmevoConfig;

/** Loyalty card of the FRN programme: its account number and reward balance. */
public class LoyaltyFrnPresenter extends LoyaltyCardInfoPresenter {

    public LoyaltyFrnPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getNewLoyaltyId() {
        return ZalmevoConfig.frnUser != null ? ZalmevoConfig.frnUser.getAccountNumber() : null;
    }

    @Override
    protected String getPointBalance() {
        // Needs frnUser to be set; load calls this only after getNewLoyaltyId returned a non-null
        // id.
        return StringUtils.formatNumber(ZalmevoConfig.frnUser.getRewardBalance().doubleValue());
    }
}
