package com.telnono.motoristphoenix.database.dao.sso;

import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * The dao for SsoAccount
 *
 */
public class SsoAccountDao extends MGBaseDao<SsoAccount, Integer>
{
}
