package com.telnono.motoristphoenix.ui.legalacceptance;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager;

/**
 * A request for the user's acceptance of the terms and conditions before the offers show: the
 * screen asking, and the offers feature that goes on (to the offers consent) once they are
 * accepted.
 */
public class LegalAcceptanceRequest {

    private final Activity activity;
    private final AbstractMyOffersFeatureManager manager;

    public LegalAcceptanceRequest(Activity activity, AbstractMyOffersFeatureManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    public Activity getActivity() {
        return activity;
    }

    void onAccepted() {
        manager.checkConsent();
    }

    void onDeclined() {
        manager.setLoading(false);
    }
}
