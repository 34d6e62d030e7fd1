/*
 * Reads every cached badge row through the badge DAO inside a DbOperationTask and hands the list
 * to its listener; BadgesBusiness runs it when the badges request fails.
 */
package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.database.dao.badges.RobbinsBadgeDao;
import com.cynovia.mgcommon.database.task.DbOperationTask;
import com.cynovia.mgcommon.callback.listener.DbListener;

import java.sql.SQLException;

final class RobbinsBadgesTask extends DbOperationTask {

    RobbinsBadgesTask(DbListener listener) {
        super(listener);
    }

    @Override
    protected Object dbOperation(Object[] objects) throws SQLException {
        RobbinsBadgeDao robbinsBadgeDao = new RobbinsBadgeDao();
        return robbinsBadgeDao.selectAll();
    }
}
