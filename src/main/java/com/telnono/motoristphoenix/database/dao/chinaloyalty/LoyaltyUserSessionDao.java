package com.telnono.motoristphoenix.database.dao.chinaloyalty;

import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * The DAO for the session object.
 *
 */
public class LoyaltyUserSessionDao extends MGBaseDao<LoyaltyUserSession, Integer>
{
	
}
