package com.telnono.motoristphoenix.database.dao.offer;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * Shop offers dao
 */
public class ShopOfferItemDao extends MGBaseDao<ShopOfferItem,Long>{
    public ShopOfferItemDao() {
        super();
    }

    /**
     * Update all ShopOfferItem objects as old
     * @throws SQLException
     */
    public void updateAllShopOffersAsOld() throws SQLException{
        UpdateBuilder<ShopOfferItem, Long> updateBuilder = dao.updateBuilder();
        // There is no where clause, so every shop offer is marked old.
        updateBuilder.updateColumnValue("isNew", false);
        updateBuilder.update();
    }

    /**
     * Updates as old a ShopOfferItem
     * @param shopOfferId
     * @throws SQLException
     */
    public void updateShopOfferAsOld(final Long shopOfferId) throws SQLException{
        UpdateBuilder<ShopOfferItem, Long> updateBuilder = dao.updateBuilder();
        // Only the row with this id changes. An unknown id changes nothing.
        updateBuilder.updateColumnValue("isNew", false)
                .where().eq("id", shopOfferId);
        updateBuilder.update();
    }

    /**
     * Updates as accepted a ShopOfferItem
     * @param shopOfferId
     * @throws SQLException
     */
    public void updateShopOfferAsAccepted(final Long shopOfferId) throws SQLException{
        UpdateBuilder<ShopOfferItem, Long> updateBuilder = dao.updateBuilder();
        // Only the row with this id is set to accepted. An unknown id changes nothing.
        updateBuilder.updateColumnValue("acceptedStatus", true)
                .where().eq("id", shopOfferId);
        updateBuilder.update();
    }

    /**
     * Select a shopOffer object by id
     * @param shopOfferId
     * @return
     */
    public ShopOfferItem selectByShopOfferId(final Long shopOfferId) throws SQLException{
        // Returns null when no row has this id.
        return dao.queryBuilder().where().eq("id",shopOfferId).queryForFirst();
    }

    /**
     * Select a shopOffer object by Uid
     * @param shopOfferUid
     * @return
     */
    public ShopOfferItem selectByShopOfferUid(final String shopOfferUid) throws SQLException{
        // Matches the backendId column, not the local id. Returns null when nothing matches.
        return dao.queryBuilder().where().eq("backendId",shopOfferUid).queryForFirst();
    }
}
