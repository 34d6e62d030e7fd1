package callback;

import com.cynovia.mgcommon.async.listener.FailureListener;

/**
 * Listener of a server call: gets the response object.
 */
public interface FlagCallback<T> extends FailureListener {
    void onServerSuccess(T result);
}
