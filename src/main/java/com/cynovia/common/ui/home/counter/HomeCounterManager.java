package com.cynovia.common.ui.home.counter;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.database.dao.offer.LoyaltyOfferDao;
import com.telnono.motoristphoenix.database.dao.offer.ShopOfferItemDao;

import java.sql.SQLException;

import app.log.Logger;

/**
 * Recounts the badge a CVP shows on the home menu (see CvpEnum.getBadgeCount) from the items kept
 * in the local database, e.g. after an offer changed on a details screen.
 */
public class HomeCounterManager {

    public static void update(CvpEnum cvp) {
        switch (cvp) {
            case MyOffers:
                // The MyOffers badge is the number of loyalty and shop offers not seen yet.
                try {
                    BadgeIcon.LoyaltyOffers.updateCount(LoyaltyOffersService.countOffers(new LoyaltyOfferDao().selectAll()));
                    BadgeIcon.ShopOffers.updateCount(ShopOffersService.countOffers(new ShopOfferItemDao().selectAll()));
                } catch (SQLException e) {
                    Logger.logException("HomeCounterManager", "update failed", e);
                }
                break;
        }
    }
}
