/*
 * Wraps a list of Smiles gifts and answers whether it holds any gifts and whether any of them is
 * claimed or redeemed, by scanning the list.
 */
package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;

import java.util.ArrayList;
import java.util.List;

/**
 * The Smiles gifts offered to the user, and whether any of them is already claimed or redeemed.
 */
public class SmilesGiftOffers {

    private final List<SmilesGift> gifts;

    /**
     * A null list becomes an empty one, so the checks below never meet null.
     */
    public SmilesGiftOffers(List<SmilesGift> gifts) {
        this.gifts = gifts != null ? gifts : new ArrayList<SmilesGift>();
    }

    public List<SmilesGift> getGifts() {
        return gifts;
    }

    public boolean hasGifts() {
        return !gifts.isEmpty();
    }

    /**
     * Stops at the first claimed gift and returns false for an empty list.
     */
    public boolean hasClaimedGifts() {
        for (SmilesGift gift : gifts) {
            if (gift.isClaimed()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRedeemedGifts() {
        for (SmilesGift gift : gifts) {
            if (gift.isRedeemed()) {
                return true;
            }
        }
        return false;
    }
}
