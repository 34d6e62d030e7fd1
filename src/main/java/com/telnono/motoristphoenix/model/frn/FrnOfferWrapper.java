/*
 * Holder with one FrnOffer field, the same shape as FrnOfferItem; the offer stays null until set.
 */
package com.telnono.motoristphoenix.model.frn;

public class FrnOfferWrapper {

    private FrnOffer offer;

    public FrnOffer getOffer() {
        return offer;
    }

    public void setOffer(FrnOffer offer) {
        this.offer = offer;
    }

}
