/*
 * Routes each AsyncTask run through New Relic's AsyncTaskInstrumentation.execute so that the
 * monitoring library sees it.
 */
package app.executor;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class InstrumentedAsyncTaskExecutor implements AsyncTaskExecutor {

    @Override
    public <T> void execute(AsyncTask<T, ?, ?> task,
            T... params) {
        // Invoke New Relic instrumentation
        if (task instanceof AsyncTask) {
            // Any non-null task passes the instanceof check, so this is the branch taken.
            AsyncTaskInstrumentation.execute(task,params);
        } else {
            task.execute(params);
        }
    }
}
