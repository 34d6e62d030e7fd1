/*
 * Runs an AsyncTask with typed params through a chosen executor implementation.
 */
package app.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecutor {

    <T> void execute(AsyncTask<T, ?, ?> task,
            T... params );
}
