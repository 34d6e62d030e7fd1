package com.telnono.motoristphoenix.database.dao.shelldrive;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Dao for Shelldrive challenges and their reminders.
 */
public class ShelldriveChallengeDao extends MGBaseDao<ShelldriveChallenge, Long> {

    /**
     * Method to retrieve all Shelldrive reminders present in database.
     *
     * @return List of scheduled or unscheduled Shelldrive reminders.
     * @throws SQLException
     */
    public List<ShelldriveChallenge> getAllReminders() throws SQLException {
        // A challenge counts as a reminder only when its reminder column is not null. Both
        // scheduled and unscheduled ones are returned.
        return dao.queryBuilder()
                  .where()
                  .isNotNull("reminder")
                  .query();
    }

    /**
     * Method to retrieve a {@link ShelldriveChallenge} by its ID.
     *
     * @param id The {@link ShelldriveChallenge} Id.
     * @return {@link ShelldriveChallenge} or <b>null</b> if there is no object associated to the given ID.
     * @throws SQLException
     */
    public ShelldriveChallenge getChallengeById(Long id) throws SQLException {
        // Returns null when no challenge has this id.
        return dao.queryForId(id);
    }
}
