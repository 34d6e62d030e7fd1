/*
 * Gives Faq rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.Faq;
import com.cynovia.mgcommon.database.MGBaseDao;

public class FaqDao extends MGBaseDao<Faq, Integer> {
	
}
