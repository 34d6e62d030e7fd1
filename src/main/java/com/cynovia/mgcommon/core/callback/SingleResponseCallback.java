/*
 * One object serves as a WebServiceCallback, a DbListener and a ResponseListener for the same type
 * T; its constructors only pass their argument on to WebServiceCallback.
 */
package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;

/**
 * A web service callback for calls that answer one response.
 */
public abstract class SingleResponseCallback<T> extends WebServiceCallback<T> implements DbListener<T>, ResponseListener<T> {

    public SingleResponseCallback() {
    }

    /**
     * Ignores its byte argument and, like the no-arg constructor, reaches WebServiceCallback's
     * no-arg constructor.
     */
    protected SingleResponseCallback(byte unused) {
    }

    public SingleResponseCallback(MGActivity activity) {
        super(activity);
    }
}
