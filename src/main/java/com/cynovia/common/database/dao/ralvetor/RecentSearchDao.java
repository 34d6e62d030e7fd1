/*
 * Reads stored Search records, keyed by String, in most-used-first order.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.ralvetor.Search;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class RecentSearchDao extends MGBaseDao<Search, String> {

    /**
     * Sorts by frequency descending, then by date descending, so equally frequent searches come
     * newest first.
     */
    public List<Search> selectAllByFrequency() throws SQLException {
        return dao.queryBuilder()
                .orderBy("frequency", false)
                .orderBy("date", false)
                .query();
    }
}
