/*
 * Gives LegalContentItem rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.LegalContentItem;
import com.cynovia.mgcommon.database.MGBaseDao;

public class LegalContentItemDao extends MGBaseDao<LegalContentItem, Integer> {

}
