/*
 * Binds the generic base DAO to Route records keyed by Integer ids.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.ralvetor.Route;
import com.cynovia.mgcommon.database.MGBaseDao;

public class RouteDao extends MGBaseDao<Route, Integer> {
}
