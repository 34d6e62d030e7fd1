/*
 * Returns recent vehicle searches, newest first and optionally capped to a count, by building an
 * ORMLite query on the inherited dao.
 */
package com.cynovia.common.database.dao.recentsearch;

import com.j256.ormlite.stmt.QueryBuilder;
import com.cynovia.common.model.vehicle.RecentSearch;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class VehicleRecentSearchDao extends MGBaseDao<RecentSearch, Integer> {

  public List<RecentSearch> getLatestSearches(final Integer limit) throws SQLException {
    QueryBuilder<RecentSearch, Integer> queryBuilder = dao.queryBuilder();

    // A null limit leaves the query unbounded, so every stored search comes back.
    if (limit != null) {
      queryBuilder.limit(limit.longValue());
    }

    // Sorting descending on the date column puts the latest search first, so a limit of 5 keeps
    // the five newest searches.
    queryBuilder.orderBy("date", false);

    return dao.query(queryBuilder.prepare());
  }
}
