/*
 * Returns CardHolder rows whose selected column is true, through mgQueryEq; all other access comes
 * from MGBaseDao.
 */
package com.cynovia.common.database.dao.ralvetor;

import com.cynovia.common.model.global.ralvetor.CardHolder;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class CardTypeFilterDao extends MGBaseDao<CardHolder, Integer> {

    public List<CardHolder> getFuelSelected() throws SQLException {

       return mgQueryEq("selected", true);
    }
}
