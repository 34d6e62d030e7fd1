package com.cynovia.common.database.dao.rateme;

import com.cynovia.common.model.rateme.RateMe;
import com.cynovia.mgcommon.database.MGBaseDao;

/**
 * Data access object for the {@link com.cynovia.common.model.rateme.RateMe}.
 */
public class RateMeDao extends MGBaseDao<RateMe, Long> {
}
