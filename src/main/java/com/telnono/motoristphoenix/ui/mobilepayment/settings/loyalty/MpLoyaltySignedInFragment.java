package com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty;

import android.os.Bundle;

/**
 * The signed-in member's loyalty card: its number and point balance, as the presenter of the
 * market's programme gives them.
 */
public class MpLoyaltySignedInFragment extends MpAbstractLoyaltySignedInFragment {

    private static final String CARD_NUMBER = "CardNumber";
    private static final String POINT_BALANCE = "PointBalance";

    public static MpLoyaltySignedInFragment newInstance(String cardNumber, String pointBalance) {
        MpLoyaltySignedInFragment fragment = new MpLoyaltySignedInFragment();
        Bundle args = new Bundle();
        args.putString(CARD_NUMBER, cardNumber);
        args.putString(POINT_BALANCE, pointBalance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupContent() {
        cardValue.setText(getArguments().getString(CARD_NUMBER));
        balanceValue.setText(getArguments().getString(POINT_BALANCE));
    }
}
