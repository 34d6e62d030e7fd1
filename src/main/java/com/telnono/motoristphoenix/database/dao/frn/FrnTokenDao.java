/*
 * Keeps the FRN token table to the one token most recently saved: each save clears the table and
 * writes the new token in one ORMLite batch.
 */
package com.telnono.motoristphoenix.database.dao.frn;

import com.telnono.motoristphoenix.model.frn.FrnToken;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * Dao for frn token.
 */
public class FrnTokenDao extends MGBaseDao<FrnToken, String> {

    @Override
    public void cleanAndInsert(final FrnToken frnToken) throws SQLException {
        try {
            // Inside the batch every old token row is deleted, the expiration date is pointed back
            // at its token before the create, and any failure is rethrown as SQLException;
            // frnToken must not be null.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dao.deleteBuilder().delete();
                    if (frnToken.getExpirationDate() != null) {
                        frnToken.getExpirationDate().setFrnToken(frnToken);
                    }
                    dao.create(frnToken);
                    return null;
                }
            });
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }
}
