/*
 * Gives WalkthroughItem rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.mgcommon.database.MGBaseDao;

public class WalkthroughItemDao extends MGBaseDao<WalkthroughItem, Integer> {
	
}
