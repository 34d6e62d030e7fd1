/*
 * Binds MGBaseDao to RobbinsDevice and String, with no added behaviour.
 */
package com.cynovia.common.database.dao.robbins;

import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RobbinsDeviceDao extends MGBaseDao<RobbinsDevice, String> {

}
