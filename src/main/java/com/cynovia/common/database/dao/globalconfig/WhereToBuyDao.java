/*
 * Gives WhereToBuy rows, keyed by Integer, the base DAO's operations unchanged.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.mgcommon.database.MGBaseDao;

public class WhereToBuyDao extends MGBaseDao<WhereToBuy, Integer> {

}
