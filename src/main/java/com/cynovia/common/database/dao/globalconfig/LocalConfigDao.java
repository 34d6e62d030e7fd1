/*
 * Gives LocalConfig rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.mgcommon.database.MGBaseDao;

public class LocalConfigDao extends MGBaseDao<LocalConfig, Integer> {
	
}
