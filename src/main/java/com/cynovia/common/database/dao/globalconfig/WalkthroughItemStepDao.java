/*
 * Gives WalkthroughItemStep rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.mgcommon.database.MGBaseDao;

public class WalkthroughItemStepDao extends MGBaseDao<WalkthroughItemStep, Integer> {
	
}
