/*
 * Reads rate-me actions keyed by Long, and replaces the inherited by-id lookup with an explicit
 * query.
 */
package com.cynovia.common.database.dao.rateme;

import com.cynovia.common.model.rateme.RateMeAction;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * Data access object for the {@link RateMeAction}.
 */
public class RateMeActionDao extends MGBaseDao<RateMeAction, Long> {

	@Override
	public RateMeAction selectById(Long id) throws SQLException {
		// Filters on the id column and takes the first row, so an id with no row yields null
		// instead of an exception.
		return dao.queryBuilder().where().eq("id", id).queryForFirst();
	}
}
