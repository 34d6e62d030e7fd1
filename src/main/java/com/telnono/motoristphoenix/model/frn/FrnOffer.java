package com.telnono.motoristphoenix.model.frn;

/**
 * An offer a transaction earned a reward with: what it is and how much it gave.
 */
public class FrnOffer {

    private String offerDescription;

    private Double rewardAmount;

    public String getOfferDescription() {
        return offerDescription;
    }

    public Double getRewardAmount() {
        return rewardAmount;
    }
}
