/*
 * Writes the acceptance state of smart online promotions: updateLoyaltyOfferAsActivated sets
 * acceptedStatus to 1 on every row whose offer_id matches the given promotion id. LoyaltyOfferDao
 * matches the same offer_id column when it marks offers old by promotion id. An unknown id updates
 * zero rows.
 */
package com.telnono.motoristphoenix.database.dao.offer;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * SmartOnline dao
 */
public class SmartOnlinePromotionDao extends MGBaseDao<SmartOnlinePromotion,Long> {

    /**
     * Updates as activated an object from SmartOnlinePromotion
     * @throws SQLException
     */
    public void updateLoyaltyOfferAsActivated(final String promotionId) throws SQLException{
        UpdateBuilder<SmartOnlinePromotion, Long> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("acceptedStatus", 1)
                .where().eq("offer_id", promotionId);
        updateBuilder.update();
    }

}
