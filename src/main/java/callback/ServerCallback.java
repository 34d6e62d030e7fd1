package callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.core.listener.LoggingListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * A server listener that only has to handle the response; start, failure and finish are passed on.
 */
public abstract class ServerCallback<T> extends LoggingListener implements FlagCallback<T> {

    private MGActivity callbackActivity;
    private String description;

    public ServerCallback() {
        super(null);
    }

    /** Start, failure and finish are passed on to the given listener (e.g. the callback this one serves). */
    public ServerCallback(LifecycleListener listener) {
        super(listener);
    }

    /** Bound to the activity that started the call. */
    public ServerCallback(MGActivity activity) {
        super(null);
        this.callbackActivity = activity;
    }

    public ServerCallback(MGActivity activity, String description) {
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
