/*
 * Fixes BaseAsyncTask's progress type to Void, leaving parameter P and result T; the listener
 * passes to the superclass.
 */
package com.cynovia.mgcommon.core.task;

import com.cynovia.mgcommon.async.task.BaseAsyncTask;
import com.cynovia.mgcommon.core.listener.LifecycleListener;

/**
 * A background task without progress values.
 */
public abstract class BaseTask<P, T> extends BaseAsyncTask<P, Void, T> {

    public BaseTask(LifecycleListener listener) {
        super(listener);
    }
}
