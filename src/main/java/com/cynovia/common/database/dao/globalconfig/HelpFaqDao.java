/*
 * Gives HelpFaq rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.mgcommon.database.MGBaseDao;

public class HelpFaqDao extends MGBaseDao<HelpFaq, Integer> {
	
}
