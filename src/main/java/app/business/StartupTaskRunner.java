/*
 * Runs registered startup tasks from a static list in registration order; the first SQLException
 * stops the rest. runAllOnMainThread allows database access on the main thread only while they run
 * and resets it in finally.
 */
package app.business;

import com.cynovia.mgcommon.database.MGDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StartupTaskRunner {

	public interface StartupTask {

		public void run() throws SQLException;
	}

	private static List<StartupTask> tasks = new ArrayList<>();

	public static void runAll() throws SQLException {
		for(StartupTask task: tasks){
			task.run();
		}
	}

	public static void runAllOnMainThread() throws SQLException {
		MGDao.setAllowDatabaseOnMainThread(true);
		try {
			runAll();
		} finally {
			MGDao.setAllowDatabaseOnMainThread(false);
		}
	}

	public static void register(StartupTask startupTask){
		tasks.add(startupTask);
	}
}
