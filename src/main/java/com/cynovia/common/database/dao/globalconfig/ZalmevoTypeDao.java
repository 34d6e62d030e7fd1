package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Uses MGBaseDao's inherited operations unchanged for ZalmevoType rows with Integer ids.
 */
public class ZalmevoTypeDao extends MGBaseDao<ZalmevoType, Integer> {
	
}
