/*
 * Base DAO for MobilePayments rows keyed by Integer, with no queries of its own.
 */
package com.telnono.motoristphoenix.database.dao.mpp;

import com.cynovia.common.model.global.MobilePayments;
import com.cynovia.mgcommon.database.MGBaseDao;

public class MobilePaymentsDao extends MGBaseDao<MobilePayments, Integer> {
}
