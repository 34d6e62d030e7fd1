/*
 * Wraps a single FrnOffer, the element type of FrnTransactionDetails.rewardsEarned.
 */
package com.telnono.motoristphoenix.model.frn;

public class FrnOfferItem {

    private FrnOffer offer;

    public FrnOffer getOffer() {
        return offer;
    }

    public void setOffer(FrnOffer offer) {
        this.offer = offer;
    }

}
