/*
 * Base DAO for PaymentValue rows keyed by Integer, with no extra methods.
 */
package com.telnono.motoristphoenix.database.dao.mpp;

import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.mgcommon.database.MGBaseDao;

public class PaymentValueDao extends MGBaseDao<PaymentValue, Integer> {
}
