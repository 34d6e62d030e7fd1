/*
 * Gives SocialMedia rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.SocialMedia;
import com.cynovia.mgcommon.database.MGBaseDao;

public class SocialDao extends MGBaseDao<SocialMedia, Integer> {
	
}
