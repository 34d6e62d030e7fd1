/*
 * Gives RobbinsUserBusinessGroup rows, keyed by Integer, the base DAO's operations unchanged.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsUserBusinessGroup;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsUserBusinessGroupDao extends
		MGBaseDao<RobbinsUserBusinessGroup, Integer> {

}
