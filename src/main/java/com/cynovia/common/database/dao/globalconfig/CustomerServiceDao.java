/*
 * Gives CustomerService rows, keyed by Integer, only the inherited MGBaseDao operations.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.CustomerService;
import com.cynovia.mgcommon.database.MGBaseDao;

public class CustomerServiceDao extends MGBaseDao<CustomerService, Integer> {
    
}
