/*
 * Gives AboutFaq rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.mgcommon.database.MGBaseDao;

public class AboutFaqDao extends MGBaseDao<AboutFaq, Integer> {
	
}
