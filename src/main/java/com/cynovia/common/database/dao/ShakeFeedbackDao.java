/*
 * Gives ShakeFeedback rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao;

import com.cynovia.common.model.global.ShakeFeedback;
import com.cynovia.mgcommon.database.MGBaseDao;

public class ShakeFeedbackDao extends MGBaseDao<ShakeFeedback, Integer> {

}
