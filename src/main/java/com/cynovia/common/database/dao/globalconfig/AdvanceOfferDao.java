/*
 * Gives AdvanceOffer rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.AdvanceOffer;
import com.cynovia.mgcommon.database.MGBaseDao;

public class AdvanceOfferDao extends MGBaseDao<AdvanceOffer, Integer> {

}
