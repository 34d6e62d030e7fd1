/*
 * Routes both result methods of AnonymousUserCallback into one abstract onAnySuccess, so a
 * subclass treats stored and server answers alike.
 */
package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;

/**
 * Takes a database result and a server result alike.
 */
public abstract class AnySuccessCallback<T> extends AnonymousUserCallback<T> {

    public AnySuccessCallback() {
    }

    public AnySuccessCallback(LifecycleListener listener) {
        super(listener);
    }

    public AnySuccessCallback(MGActivity activity) {
        super(activity);
    }

    public AnySuccessCallback(MGActivity activity, String description) {
        super(activity, description);
    }

    /**
     * Runs for each result delivered, so one load can call it twice, with the database copy first.
     */
    public abstract void onAnySuccess(T result);

    @Override
    public void onDatabaseSuccess(T result) {
        onAnySuccess(result);
    }

    @Override
    public void onServerSuccess(T result) {
        onAnySuccess(result);
    }
}
