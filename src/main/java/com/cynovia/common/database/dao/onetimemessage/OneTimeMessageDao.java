/*
 * Looks up OneTimeMessage rows by id, optionally narrowed to one country, and returns a single
 * first match.
 */
package com.cynovia.common.database.dao.onetimemessage;

import com.cynovia.common.model.onetimemessage.OneTimeMessage;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class OneTimeMessageDao  extends MGBaseDao<OneTimeMessage, Integer>{
    private static final String COUNTRY = "country";

    @Override
    public OneTimeMessage selectById(Integer id) throws SQLException {
        return mgQueryForFirstEq("id", id);
    }

    public OneTimeMessage selectByIdAndCountry(Integer id, String country) throws SQLException {
        // Both pairs are passed together, so a message stored for another country is not returned
        // even when the id exists.
        return mgQueryForFirstMultipleEq(COUNTRY, country, "id", id);
    }
}
