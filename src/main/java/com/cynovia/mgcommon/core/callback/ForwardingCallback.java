package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * A step between a call and its caller's callback: start, failure and finish pass on to the caller;
 * onSuccess does the step's own work and hands the result on.
 */
public abstract class ForwardingCallback<T> extends ActivityWebServiceCallback<T> {

    private final ActivityWebServiceCallback<?> caller;

    protected ForwardingCallback(ActivityWebServiceCallback<?> caller) {
        this.caller = caller;
    }

    @Override
    public void onStart() {
        caller.onStart();
    }

    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onFailure(WebServiceFailure error) {
        caller.onFailure(error);
    }

    @Override
    public void onFinish() {
        caller.onFinish();
    }
}
