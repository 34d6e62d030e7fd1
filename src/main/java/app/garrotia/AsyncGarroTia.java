package app.garrotia;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

import java.sql.SQLException;

import error.ApiError;

/**
 * Splits response delivery into two steps. onResponse hands the parsed value to an AsyncTask,
 * where transformResponse runs on a background thread. The result then reaches onSuccessUi and
 * onFinish on the UI thread. A SQLException from the transform is wrapped in an ApiError and
 * reported through callOnFailureAndFinish instead.
 */
public abstract class AsyncGarroTia<T> extends GarroTia<T> implements ResponseTransformer<T>, SuccessUiListener<T> {

    // Transforms the response off the UI thread, then delivers it on the UI thread
    private class Task extends AsyncTask<T, Void, T> {

        /**
         * Keeps a SQLException caught in the background step so that onPostExecute can report it
         * on the UI thread.
         */
        private SQLException remember;
        private Boolean shouldUseGson;

        public Task(Boolean shouldUseGson) {
            this.shouldUseGson = shouldUseGson;
        }

        @Override
        protected T doInBackground(T... responses) {
            try {
                return transformResponse(responses[0], shouldUseGson);
            } catch (SQLException e) {
                remember = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(T response) {
            // A null result with no stored exception still counts as success and is passed to
            // onSuccessUi.
            if (remember == null) {
                onSuccessUi(response);
                onFinish();
            } else {
                ApiError apiError = new ApiError();
                apiError.setException(new RuntimeException(remember));
                callOnFailureAndFinish(apiError);
            }
        }
    }

    /**
     * Chains to GarroTia(), so the listener and name stay null.
     */
    public AsyncGarroTia() {
    }

    @Override
    public final void onResponse(T response, Boolean shouldUseGson) {
        // Final, so subclasses put their work in transformResponse rather than here.
        AsyncTaskInstrumentation.execute(new Task(shouldUseGson), response);
    }

    public AsyncGarroTia(LifecycleListener listener) {
        super(listener);
    }
}
