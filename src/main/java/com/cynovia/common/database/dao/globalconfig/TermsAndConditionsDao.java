/*
 * Gives TermsAndConditions rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.TermsAndConditions;
import com.cynovia.mgcommon.database.MGBaseDao;

public class TermsAndConditionsDao extends MGBaseDao<TermsAndConditions, Integer> {

		
}
