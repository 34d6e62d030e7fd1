package com.telnono.motoristphoenix.database.dao.sso;

import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * The dao for SsoProfile
 *
 */
public class SsoProfileDao extends MGBaseDao<SsoProfile, Integer>
{
}
