/*
 * Binds the generic base DAO to MarketFilter records keyed by Integer ids.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.global.ralvetor.MarketFilter;
import com.cynovia.mgcommon.database.MGBaseDao;

public class MarketFilterDao extends MGBaseDao<MarketFilter, Integer> {
}
