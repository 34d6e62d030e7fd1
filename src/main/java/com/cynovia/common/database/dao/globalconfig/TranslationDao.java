/*
 * Adds a lookup of TranslationRow records by parent key to the inherited Integer-keyed MGBaseDao
 * operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.TranslationRow;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class TranslationDao extends MGBaseDao<TranslationRow, Integer> {

	private static final String PARENTKEY = "parentKey";

	/**
	 * Matches rows whose parentKey column equals the argument, through the base class's equality
	 * query.
	 */
	public List<TranslationRow> selectByParentKey(String parentKey) throws SQLException {
		return mgQueryEq(PARENTKEY, parentKey);
	}
	
}
