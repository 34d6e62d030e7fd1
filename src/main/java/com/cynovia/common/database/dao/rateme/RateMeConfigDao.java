package com.cynovia.common.database.dao.rateme;

import com.cynovia.common.model.rateme.RateMeConfig;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Data access object for the {@link RateMeConfig}.
 */
public class RateMeConfigDao extends MGBaseDao<RateMeConfig, Integer> {
}
