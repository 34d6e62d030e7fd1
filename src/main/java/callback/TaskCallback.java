package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

/**
 * Listener of a database task: gets the stored result.
 */
public interface TaskCallback<T> extends LifecycleListener {
    void onDatabaseSuccess(T result);
}
