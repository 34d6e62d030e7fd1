/*
 * Gives SharingUrl rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.SharingUrl;
import com.cynovia.mgcommon.database.MGBaseDao;

public class SharingUrlDao extends MGBaseDao<SharingUrl, Integer> {
	
}
