package com.norvavo.android.executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread, so database writes run in the order they were queued.
 */
public class DatabaseExecutor extends ThreadPoolExecutor {

    public DatabaseExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
