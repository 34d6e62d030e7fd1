/*
 * Gives ShellApp rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.ShellApp;
import com.cynovia.mgcommon.database.MGBaseDao;

public class ShellAppDao extends MGBaseDao<ShellApp, Integer> {
	
}
