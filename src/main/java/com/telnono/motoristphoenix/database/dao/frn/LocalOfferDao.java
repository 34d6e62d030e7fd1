package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.LocalOffer;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for LocalOffer cache.
 */
public class LocalOfferDao extends MGBaseDao<LocalOffer, Integer> {
}
