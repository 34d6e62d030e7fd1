/*
 * Gives Feature rows, keyed by Integer, only inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.Feature;
import com.cynovia.mgcommon.database.MGBaseDao;

public class FeatureDao extends MGBaseDao<Feature, Integer> {

	
}
