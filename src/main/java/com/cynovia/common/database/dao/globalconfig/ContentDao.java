/*
 * Stores Content rows keyed by Integer; its createOrUpdate override only delegates to MGBaseDao,
 * adding no behaviour.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.Content;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class ContentDao extends MGBaseDao<Content, Integer> {

	@Override
	public void createOrUpdate(Content data) throws SQLException {
		super.createOrUpdate(data);
	}
}
