package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.ProductOffer;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for ProductOffer cache.
 */
public class ProductOfferDao extends MGBaseDao<ProductOffer, Integer> {
}
