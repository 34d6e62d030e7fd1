package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.cynovia.common.database.dao.globalconfig.LocalConfigDao;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;

import app.session.AppSession;
import callback.DatabaseCallback;

/**
 * Keeps the stored local config in step with the session's one (distance and volume units the
 * user picks in the settings panel).
 */
public class LocalConfigSync {

    private static final LocalConfigDao localConfigDao = new LocalConfigDao();

    /**
     * Reports true when the session's distance and volume units equal the stored ones.
     */
    public static void checkUnitsMatch(DatabaseCallback<Boolean> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Boolean>(callback) {
            @Override
            protected Boolean dbOperation(Void... params) throws SQLException {
                LocalConfig current = AppSession.getLocalConfig();
                LocalConfig stored = localConfigDao.selectFirst();
                return current != null && stored != null
                        && current.getDistanceUnit().equals(stored.getDistanceUnit())
                        && current.getVolumeUnit().equals(stored.getVolumeUnit());
            }
        });
    }

    public static void saveLocalConfig() {
        final LocalConfig current = AppSession.getLocalConfig();
        if (current == null) {
            return;
        }
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                localConfigDao.update(current);
                return null;
            }
        });
    }
}
