/*
 * Wraps model offers in view items of the OfferList view type. createAllItems builds both kinds
 * through the two single-type helpers and then sorts the combined list by each item's end date. A
 * null input list gives an empty result, so callers always get a new, modifiable list.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers;

import com.cynovia.common.model.global.ShopOfferItem;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.AbstractOfferViewItem;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.LoyaltyOfferViewItem;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.ShopOfferViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Builds the rows of the offer lists: loyalty offers, shop offers, or both ordered by their end
 * date (soonest first, offers without one last).
 */
public class OfferListFactory {

    public static List<AbstractOfferViewItem> createLoyaltyItems(List<LoyaltyOffer> offers) {
        List<AbstractOfferViewItem> items = new ArrayList<>();
        // A null list yields an empty list rather than null, which createAllItems relies on when
        // it calls addAll.
        if (offers != null) {
            for (LoyaltyOffer offer : offers) {
                items.add(new LoyaltyOfferViewItem(AbstractOfferViewItem.ViewType.OfferList, offer));
            }
        }
        return items;
    }

    public static List<AbstractOfferViewItem> createShopItems(List<ShopOfferItem> offers) {
        List<AbstractOfferViewItem> items = new ArrayList<>();
        if (offers != null) {
            for (ShopOfferItem offer : offers) {
                items.add(new ShopOfferViewItem(AbstractOfferViewItem.ViewType.OfferList, offer));
            }
        }
        return items;
    }

    public static List<AbstractOfferViewItem> createAllItems(List<LoyaltyOffer> loyaltyOffers, List<ShopOfferItem> shopOffers) {
        // The loyalty list is reused as the result, and the shop items are appended to it before
        // sorting.
        List<AbstractOfferViewItem> items = createLoyaltyItems(loyaltyOffers);
        items.addAll(createShopItems(shopOffers));
        // Collections.sort is stable, so items with equal end dates or no end date keep their
        // input order, with loyalty offers before shop offers.
        Collections.sort(items, new Comparator<AbstractOfferViewItem>() {
            @Override
            public int compare(AbstractOfferViewItem first, AbstractOfferViewItem second) {
                Date a = first.getEndDate();
                Date b = second.getEndDate();
                // A null end date compares after any set one, and two nulls compare equal. Ends
                // t2, none and t1 (where t1 is before t2) sort to t1, t2, then the item without a
                // date.
                return a == null ? (b == null ? 0 : 1) : b == null ? -1 : a.compareTo(b);
            }
        });
        return items;
    }
}
