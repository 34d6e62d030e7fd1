/*
 * Binds MGBaseDao to RobbinsAnonymousUserSettings and String, adding no behaviour of its own.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsSettingsDao extends MGBaseDao<RobbinsAnonymousUserSettings, String> {

}
