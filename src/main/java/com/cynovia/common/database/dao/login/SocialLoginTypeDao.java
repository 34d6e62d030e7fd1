/*
 * Fetches a social login type by its socialLoginType column through the base DAO's
 * mgQueryForFirstEq helper; rows are keyed by String.
 */
package com.cynovia.common.database.dao.login;

import com.cynovia.common.model.login.SocialLoginType;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

public class SocialLoginTypeDao extends MGBaseDao<SocialLoginType, String> {
	/**
	 * Column name passed to mgQueryForFirstEq; it has to match the column name of the
	 * SocialLoginType table.
	 */
	private static final String LOGIN_TYPE = "socialLoginType";

	public SocialLoginType selectByLoginType(final String loginType) throws SQLException {
        return mgQueryForFirstEq(LOGIN_TYPE, loginType);
	}
}
