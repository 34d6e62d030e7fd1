/*
 * Gives MiGarageItem rows, keyed by Integer, the base DAO's operations without adding any queries.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.mgcommon.database.MGBaseDao;

public class MiGarageItemsDao extends MGBaseDao<MiGarageItem, Integer> {

}
