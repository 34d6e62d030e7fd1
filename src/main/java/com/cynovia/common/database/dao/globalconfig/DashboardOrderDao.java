/*
 * Gives DashboardOrder rows, keyed by Long rather than Integer, only inherited MGBaseDao
 * operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.DashboardOrder;
import com.cynovia.mgcommon.database.MGBaseDao;

public class DashboardOrderDao extends MGBaseDao<DashboardOrder, Long> {

}
