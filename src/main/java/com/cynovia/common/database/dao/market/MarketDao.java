/*
 * Manages Market rows through ORMLite. The clear methods reset a flag on every row,
 * retrieveCurrent reads the first row still flagged current, and selectAll returns all markets
 * sorted by country name.
 */
package com.cynovia.common.database.dao.market;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.cynovia.common.model.market.Market;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class MarketDao extends MGBaseDao<Market,String> {


    public void clearCurrent() throws SQLException {
        // No where clause is added, so the update sets current to false on all rows of the table.
        UpdateBuilder<Market, String> update = dao.updateBuilder();
        update.updateColumnValue("current",false);
        update.update();
    }

    public void clearSelected() throws SQLException {
        // The same whole-table reset as clearCurrent, applied to the selected column.
        UpdateBuilder<Market, String> update = dao.updateBuilder();
        update.updateColumnValue("selected",false);
        update.update();
    }

    private Market retrieveIf(String field) throws SQLException {

        return mgQueryForFirstEq(field,  true);
    }

    public Market retrieveCurrent() throws SQLException {

        return retrieveIf("current");
    }

    @Override
    public List<Market> selectAll() throws SQLException {
        QueryBuilder<Market, String> query = dao.queryBuilder();
            query.orderBy("countryName", true);
        return query.query();
    }

}
