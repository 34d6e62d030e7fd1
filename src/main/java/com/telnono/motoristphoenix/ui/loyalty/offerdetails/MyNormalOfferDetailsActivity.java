package com.telnono.motoristphoenix.ui.loyalty.offerdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;

/**
 * Normal offers details
 *
 */
public class MyNormalOfferDetailsActivity extends BaseLoyaltyOfferDetailsActivity {

    /**
     * Start the activity from a context.
     *
     * @param context The context.
     * @param lOffer  The offer.
     */
    public static void start(final Context context, final LoyaltyOffer lOffer) {
        Intent intent = new Intent(context, MyNormalOfferDetailsActivity.class);
        // Same extra key the base activity reads in initViews.
        intent.putExtra("selected_offer", lOffer);
        context.startActivity(intent);
    }

    /**
     * Adds nothing over the base; all display logic lives in BaseLoyaltyOfferDetailsActivity.
     */
    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
    }

}
