/*
 * Routes cleanAndInsert for each FrnUser through the base class's cascading variant, with its flag
 * set to true.
 */
package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.FrnUser;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * Dao for FRN user.
 */
public class FrnUserDao extends MGBaseDao<FrnUser, String> {

    @Override
    public void cleanAndInsert(FrnUser frnUser) throws SQLException {
        super.cleanAndInsertCascade(frnUser, true);
    }
}
