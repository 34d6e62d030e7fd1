/*
 * Looks up Timestamp records by a class's canonical name and never hands back null.
 */
package com.cynovia.common.database.dao.timestamp;

import com.cynovia.common.model.Timestamp;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class TimestampDao extends MGBaseDao<Timestamp, String> {

    //-------------------------------------------------------------------------
    // General
    //-------------------------------------------------------------------------

    public Timestamp selectById(Class<?> table) throws SQLException {
        Timestamp timestamp = selectById(table.getCanonicalName());
        // A missing row yields a new Timestamp for the class holding "0", so callers always get an
        // object.
        if (timestamp == null) {
            timestamp = new Timestamp(table, "0");
        }
        return timestamp;
    }
}
