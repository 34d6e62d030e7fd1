package com.telnono.motoristphoenix.database.dao.badges;

import com.telnono.motoristphoenix.model.badges.RobbinsBadge;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * The badges awarded to the user, cached from the last badges answer.
 */
public class RobbinsBadgeDao extends MGBaseDao<RobbinsBadge, Long> {
}
