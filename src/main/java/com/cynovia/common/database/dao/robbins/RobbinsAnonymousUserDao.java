/*
 * Binds MGBaseDao to RobbinsAnonymousUser and String, adding no behaviour of its own.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsAnonymousUserDao extends MGBaseDao<RobbinsAnonymousUser, String> {

}
