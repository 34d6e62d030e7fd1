/*
 * Gives HelpFaqQuestion rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.HelpFaqQuestion;
import com.cynovia.mgcommon.database.MGBaseDao;

public class HelpFaqQuestionDao extends MGBaseDao<HelpFaqQuestion, Integer> {
	
}
