/*
 * Routes cleanAndInsert for each FrnReward through the base class's cascading variant, with its
 * flag set to true.
 */
package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.FrnReward;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * Dao for FrnReward cache.
 */
public class FrnRewardDao extends MGBaseDao<FrnReward, Integer> {

    @Override
    public void cleanAndInsert(FrnReward frnReward) throws SQLException {
        super.cleanAndInsertCascade(frnReward, true);
    }
}
