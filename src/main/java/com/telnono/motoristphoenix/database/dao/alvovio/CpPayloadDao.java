package com.telnono.motoristphoenix.database.dao.alvovio;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * The payload dao
 *
 */
public class CpPayloadDao extends MGBaseDao<CpPayload, Integer>
{
}
