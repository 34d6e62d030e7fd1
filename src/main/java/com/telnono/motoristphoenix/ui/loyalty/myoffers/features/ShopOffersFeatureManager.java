/*
 * Reuses the whole loyalty flow (legal check, loading and single section) and swaps only the
 * section it builds: shop offers, the shop badge and the shop-specific activation subtitle.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.features;

import com.cynovia.common.T;
import com.cynovia.common.model.home.BadgeIcon;
import com.telnono.motoristphoenix.business.MyOffersService;
import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.MyOffersActivity;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.OfferListFactory;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.OfferSection;

/**
 * "My offers" of a market that offers only shop offers: one page, no tabs, as for loyalty offers.
 */
public class ShopOffersFeatureManager extends LoyaltyOffersFeatureManager {

    public ShopOffersFeatureManager(MyOffersActivity activity) {
        super(activity);
    }

    @Override
    protected OfferSection createSection(MyOffersService.MyOffersResult result) {
        // Updates the shop badge, not the loyalty one, counting result.shopOffers.
        BadgeIcon.ShopOffers.updateCount(ShopOffersService.countOffers(result.shopOffers));
        // shopActivated chooses the texts the way loyaltyActivated does in the parent; only the
        // not-activated subtitle differs.
        return new OfferSection(OfferListFactory.createShopItems(result.shopOffers),
                result.shopActivated ? T.dashboardCards.textCardMyOffersNoOffers : T.myOffersList.messageActivateOffersTitle,
                result.shopActivated ? T.dashboardCards.textCardCheckBack : T.myOffersList.messageActivateOffersShopOffersSubtitle);
    }
}
