/*
 * Looks up the one stored leaderboard that matches a given ranking type and, when it is set, a
 * vehicle make.
 */
package com.telnono.motoristphoenix.database.dao.shelldrive;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveLeaderboard;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class ShelldriveLeaderboardDao extends MGBaseDao<ShelldriveLeaderboard, Long> {

    /**
     * Method to select a shelldrive leaderboard from database.
     *
     * @param leaderboard object present in the database.
     * @return the stored leaderboard
     * @throws SQLException
     */
    public ShelldriveLeaderboard selectLeaderboard(ShelldriveLeaderboard leaderboard) throws SQLException {
        QueryBuilder<ShelldriveLeaderboard, Long> queryBuilder = dao.queryBuilder();
        // Values go in through SelectArg parameters that are bound when the prepared query runs,
        // so setting them after eq is enough.
        SelectArg selectArgRankType = new SelectArg();
        Where<ShelldriveLeaderboard, Long> where = queryBuilder.where();
        where.eq("rankingType", selectArgRankType);
        selectArgRankType.setValue(leaderboard.getRankingType());

        // With a null make the filter uses ranking type alone, so stored rows of that type match
        // whatever their make.
        if(leaderboard.getVehicleMake() != null) {
            SelectArg selectArgVehicleMake = new SelectArg();
            where.and();
            where.eq("vehicleMake", selectArgVehicleMake);
            selectArgVehicleMake.setValue(leaderboard.getVehicleMake());
        }
        PreparedQuery<ShelldriveLeaderboard> preparedQuery = queryBuilder.prepare();
        List<ShelldriveLeaderboard> l = dao.query(preparedQuery);
        // Two or more matches raise an SQLException carrying the prepared SQL, and no match
        // returns null. For example, two stored rows of ranking type T with makes A and B, queried
        // with make null, give a size of 2 and throw.
        if(l.size() > 1)
            throw new SQLException("Incorrect result size (should be 1) " + preparedQuery.getStatement());
        else if(l.isEmpty())
            return null;
        else
            return l.get(0);
    }
}
