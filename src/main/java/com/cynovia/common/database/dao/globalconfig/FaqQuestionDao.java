/*
 * Gives FaqQuestion rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.FaqQuestion;
import com.cynovia.mgcommon.database.MGBaseDao;

public class FaqQuestionDao extends MGBaseDao<FaqQuestion, Integer> {
	
}
