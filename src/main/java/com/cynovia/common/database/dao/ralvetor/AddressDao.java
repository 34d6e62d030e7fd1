/*
 * Gives Address rows only the data access inherited from MGBaseDao.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.ralvetor.Address;
import com.cynovia.mgcommon.database.MGBaseDao;

public class AddressDao extends MGBaseDao<Address, Integer> {


}
