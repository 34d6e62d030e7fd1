package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.RewardDetail;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Dao for RewardDetail cache.
 */
public class RewardDetailsDao extends MGBaseDao<RewardDetail, Integer> {
}
