/*
 * Gives AboutFaqQuestion rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.AboutFaqQuestion;
import com.cynovia.mgcommon.database.MGBaseDao;

public class AboutFaqQuestionDao extends MGBaseDao<AboutFaqQuestion, Integer> {
	
}
