/*
 * Base for tasks that run a database operation and report to a TaskCallback. doInBackground calls
 * dbOperation and keeps any exception as an SQLException. onPostExecute then sends either a
 * failure parsed by MGDatabaseErrorHandler or the success result. It also runs the doPostExecute
 * hook and logs a trace timed from construction.
 */
package com.cynovia.mgcommon.core.task;

import android.annotation.SuppressLint;

import com.cynovia.mgcommon.database.MGDatabaseErrorHandler;

import java.sql.SQLException;

import callback.TaskCallback;

import app.log.ErrorUtil;
import app.log.ListenerDispatcher;
import app.log.TraceLogger;

public abstract class DatabaseTask<P, T> extends BaseTask<P, T> {
	private SQLException sqlException;
	private final TaskCallback<T> listener;
	private long start = 0;
	private final Throwable initThrowable;

	@SuppressLint("UseValueOf")
	public DatabaseTask(TaskCallback<T> listener) {
		super(listener);
		this.listener = listener;
		initThrowable = new Throwable();
		start = System.currentTimeMillis();
	}

	protected abstract T dbOperation(P... params) throws SQLException;

	@Override
	protected final T doInBackground(P... params) {
		try {
			return dbOperation(params);
		} catch (SQLException e) {
			e.printStackTrace();
			sqlException = e;
		} catch (Exception e) {
			e.printStackTrace();
			sqlException = new SQLException(e);
		}
		// Failure is signalled by sqlException, not by this null, because dbOperation may itself
		// return null.
		return null;
	}

	@Override
	protected final void onPostExecute(T result) {
		if (listener != null) {
			if (sqlException != null) {
				ListenerDispatcher.notifyFailure(listener, MGDatabaseErrorHandler.parseError(sqlException));
			} else {
				ListenerDispatcher.notifySuccess(listener, result);
			}
			
		}
		
		try {
			doPostExecute(result);
		} catch (Exception e) {
			// Links the hook's exception to the stack captured at construction before rethrowing
			// it unchecked.
			ErrorUtil.setLowestCause(e, this.initThrowable);
			throw new RuntimeException(e);
		}
		TraceLogger.logTrace("DatabaseTask  ", start, initThrowable, "Dao", null);
		super.onPostExecute(result);
	}

	protected void doPostExecute(T result) {

	}
}
