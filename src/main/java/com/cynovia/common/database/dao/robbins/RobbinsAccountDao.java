package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Stores RobbinsAccount entries keyed by Integer, using only the inherited MGBaseDao operations.
 */
public class RobbinsAccountDao extends MGBaseDao<RobbinsAccount, Integer> {

}
