package com.cynovia.mgcommon.database.task;

import com.cynovia.mgcommon.core.task.DatabaseTask;

import callback.TaskCallback;

/**
 * A background database operation whose result or error goes to the listener; see
 * {@link DatabaseTask}.
 */
public abstract class DbOperationTask<P, T> extends DatabaseTask<P, T> {

    public DbOperationTask(TaskCallback<T> listener) {
        super(listener);
    }
}
