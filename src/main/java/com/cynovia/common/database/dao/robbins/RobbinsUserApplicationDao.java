/*
 * Binds MGBaseDao to RobbinsUserApplication and String, adding no behaviour of its own.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsUserApplication;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsUserApplicationDao extends MGBaseDao<RobbinsUserApplication, String> {

}
