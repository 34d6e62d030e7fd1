package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;

/**
 * A web service callback for calls that answer one response.
 */
public abstract class ResponseCallback3<T> extends WebServiceCallback<T> implements DbListener<T>, ResponseListener<T> {

    public ResponseCallback3() {
    }

    protected ResponseCallback3(byte unused) {
    }

    public ResponseCallback3(MGActivity activity) {
        super(activity);
    }
}
