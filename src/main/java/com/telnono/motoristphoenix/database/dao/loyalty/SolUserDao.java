/*
 * Stores the single loyalty user: selectCurrentUser reads through the base selectFirst on the id
 * column with false, and cleanAndInsert is routed to the cascading variant with true.
 */
package com.telnono.motoristphoenix.database.dao.loyalty;

import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class SolUserDao extends MGBaseDao<SolUser, String> {

    public SolUserDao() {
        super();
    }

    public SolUser selectCurrentUser() throws SQLException {
        return selectFirst("id", false);
    }

    @Override
    public void cleanAndInsert(final SolUser items) throws SQLException {
        super.cleanAndInsertCascade(items, true);
    }
}
