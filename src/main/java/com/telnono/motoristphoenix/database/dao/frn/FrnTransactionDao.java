package com.telnono.motoristphoenix.database.dao.frn;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Dao for FrnTransaction cache.
 */
public class FrnTransactionDao extends MGBaseDao<FrnTransaction, Integer> {

    /**
     * Get FrnTransactions ordered by ascending expiration date, limiting the number of transactions
     *
     * @param transactionsNumber the number of transactions to return
     * @return a list of FrnTransactions ordered by ascending expiration date, limited to the given number
     * @throws SQLException if an error takes place obtaining the data
     */
    public List<FrnTransaction> getLastTransactions(Long transactionsNumber) throws SQLException {
        // Rows are ordered by earliest expiration first, then cut to the limit. Example: a limit
        // of 3 over 10 rows returns the 3 that expire soonest. "expirationDate" must match the
        // stored column name.
        QueryBuilder<FrnTransaction, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.limit(transactionsNumber);
        queryBuilder.orderBy("expirationDate", true);
        return dao.query(queryBuilder.prepare());
    }

    /**
     * Get the total of stored transactions
     *
     * @return the total of stored transactions
     * @throws SQLException if an error takes place obtaining the data
     */
    public Long getNumberTransactions() throws SQLException {
        // Counts all stored rows, not limited like getLastTransactions.
        return dao.countOf();
    }
}
