/*
 * DAO for ShopOfferImages rows keyed by Long, using only the base class operations.
 */
package com.telnono.motoristphoenix.database.dao.offer;

import com.telnono.motoristphoenix.model.shopoffers.ShopOfferImages;
import com.cynovia.mgcommon.database.MGBaseDao;

public class ShopOfferImagesDao extends MGBaseDao<ShopOfferImages,Long>{
    public ShopOfferImagesDao() {
        super();
    }
}
