package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

/**
 * Listener of a server call: gets the response object.
 */
public interface FlagCallback<T> extends LifecycleListener {
    void onServerSuccess(T result);
}
