/*
 * Serves RobbinsFlag entities and adds one query for flags whose upToDate is false.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class RobbinsTermsDao extends MGBaseDao<RobbinsFlag, String> {

    /**
     * Passed to mgQueryEq as the field to match.
     */
    private static final String UPTODATE = "upToDate";

    public List<RobbinsFlag> selectNotUpdatedFlags() throws SQLException {
        return mgQueryEq(UPTODATE, false);
    }

}
