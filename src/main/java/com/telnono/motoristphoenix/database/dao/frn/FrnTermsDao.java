package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.FrnTerms;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for FrnTerms cache.
 */
public class FrnTermsDao extends MGBaseDao<FrnTerms, Integer> {
}
