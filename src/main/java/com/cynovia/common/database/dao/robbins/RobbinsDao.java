/*
 * Binds MGBaseDao to RobbinsAccount and Integer, adding no behaviour of its own.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class RobbinsDao extends MGBaseDao<RobbinsAnonymousUser, String> {

    @Override
    public void cleanAndInsert(final RobbinsAnonymousUser element) throws SQLException {
        // Runs first, so createOrUpdate writes after the cascade step.
        deleteCascade(element, true);
        super.createOrUpdate(element);
    }

    @Override
    public void deleteAll() throws SQLException {
        super.deleteAll();
    }

}
