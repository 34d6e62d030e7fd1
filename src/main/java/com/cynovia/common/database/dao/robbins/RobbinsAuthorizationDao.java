/*
 * Binds MGBaseDao to RobbinsAuthorization and Integer, adding no behaviour of its own.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsAuthorizationDao extends MGBaseDao<RobbinsAuthorization, Integer>  {
}
