package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.BasketOffer;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for BasketOffer cache.
 */
public class BasketOfferDao extends MGBaseDao<BasketOffer, Integer> {
}
