package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.NationalOffer;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for NationalOffer cache.
 */
public class NationalOfferDao extends MGBaseDao<NationalOffer, Integer> {
}
