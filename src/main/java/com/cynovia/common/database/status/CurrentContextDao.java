/*
 * Binds the generic base DAO to CurrentContext records keyed by Integer ids.
 */
package com.cynovia.common.database.status;

import com.cynovia.mgcommon.database.MGBaseDao;

public class CurrentContextDao extends MGBaseDao<CurrentContext, Integer> {
}
