package com.telnono.motoristphoenix.ui.listeners;

import com.cynovia.common.model.global.CrmOffer;

/**
 * Listeners of the CRM offers screens.
 */
public interface CrmListeners {

    interface OfferClickListener {
        void onOfferClick(CrmOffer offer);
    }
}
