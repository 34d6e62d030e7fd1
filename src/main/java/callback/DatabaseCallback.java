package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.core.listener.LoggingListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * A database listener that only has to handle the result; start, failure and finish are passed on.
 */
public abstract class DatabaseCallback<T> extends LoggingListener implements TaskCallback<T> {

    private MGActivity callbackActivity;
    private String description;

    public DatabaseCallback() {
        super(null);
    }

    /** Start, failure and finish are passed on to the given listener (e.g. the callback this one serves). */
    public DatabaseCallback(LifecycleListener listener) {
        super(listener);
    }

    /** Bound to the activity that started the call. */
    public DatabaseCallback(MGActivity activity) {
        super(null);
        this.callbackActivity = activity;
    }

    public DatabaseCallback(MGActivity activity, String description) {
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
