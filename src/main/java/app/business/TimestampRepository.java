/*
 * Reads and writes Timestamp rows through one shared TimestampDao; a write stores the table
 * class's canonical name together with the timestamp string. loadTimestamp and saveTimestampAsync
 * run in a DatabaseTask and report through a callback. saveTimestamp does the same write on the
 * calling thread.
 */
package app.business;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import callback.TaskCallback;
import com.cynovia.common.database.dao.timestamp.TimestampDao;
import com.cynovia.common.model.Timestamp;
import com.cynovia.mgcommon.core.task.DatabaseTask;

import java.sql.SQLException;

@Instrumented
public class TimestampRepository {

	private static TimestampDao timestampDao = new TimestampDao();
	
    public static void loadTimestamp(final Class<?> tableClass, TaskCallback<Timestamp> flagCallback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Timestamp>(flagCallback) {
			@Override
			protected Timestamp dbOperation(Void... params) throws SQLException {
				return timestampDao.selectById(tableClass);
			}
		});
    }

    /**
     * Returns the SQLException instead of throwing it, and null on success, so a caller only sees
     * a failure by checking the return value.
     */
    public static SQLException saveTimestamp(Class<?> tableClass, String timestampStr) {
        try {
            Timestamp timestamp = new Timestamp();
            timestamp.setTable(tableClass.getCanonicalName());
            timestamp.setTimestamp(timestampStr);
            timestampDao.createOrUpdate(timestamp);
            return null;
        } catch (SQLException e) {
            return e;
        }
    }
    
    /**
     * Same write as saveTimestamp, done in a background task that reports to the callback.
     */
    public static void saveTimestampAsync(final Class<?> tableClass, final String timestampStr, TaskCallback<Void> callback) {
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(callback) {
			@Override
			protected Void dbOperation(Void... params) throws SQLException {
				Timestamp timestamp = new Timestamp();
				timestamp.setTable(tableClass.getCanonicalName());
				timestamp.setTimestamp(timestampStr);
				timestampDao.createOrUpdate(timestamp);
				return null;
			}
		});

    }
}
