package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.core.listener.LoggingListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Listener of a load that answers from the database first and then from the server, each result
 * on its own method; start, failure and finish are passed on.
 */
public abstract class AnonymousUserCallback<T> extends LoggingListener implements AccountCallback<T> {

    private MGActivity callbackActivity;
    private String description;

    public AnonymousUserCallback() {
        super(null);
    }

    /** Start, failure and finish are passed on to the given listener (e.g. the callback this one serves). */
    public AnonymousUserCallback(LifecycleListener listener) {
        super(listener);
    }

    /** Bound to the activity that started the call. */
    public AnonymousUserCallback(MGActivity activity) {
        super(null);
        this.callbackActivity = activity;
    }

    public AnonymousUserCallback(MGActivity activity, String description) {
        this(activity);
        this.description = description;
    }

    public void onFailure(WebServiceFailure failure) {
    }

    @Override
    public String toString() {
        return description != null ? description : super.toString();
    }
}
