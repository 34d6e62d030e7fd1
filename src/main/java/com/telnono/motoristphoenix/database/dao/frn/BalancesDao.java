package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.Balance;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for balances cache.
 */
public class BalancesDao extends MGBaseDao<Balance, Integer> {
}
