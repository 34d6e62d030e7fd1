package com.cynovia.mgcommon.async.task;

import android.os.AsyncTask;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

import app.log.ListenerDispatcher;

/**
 * An AsyncTask that tells its listener when it starts and when it has finished.
 */
public abstract class BaseAsyncTask<P, G, R> extends AsyncTask<P, G, R> {
    private final LifecycleListener listener;

    public BaseAsyncTask(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        ListenerDispatcher.notifyStart(listener);
    }

    @Override
    protected void onPostExecute(R result) {
        ListenerDispatcher.notifyFinish(listener);
    }
}
