package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;

/**
 * A web service callback made inside a screen or another callback.
 */
public abstract class WebServiceCallback<T> extends ActivityWebServiceCallback<T> {

    public WebServiceCallback() {
    }

    protected WebServiceCallback(byte unused) {
    }

    public WebServiceCallback(MGActivity activity) {
        super(activity);
    }

    public WebServiceCallback(LifecycleListener parent) {
        super(parent);
    }
}
