package com.cynovia.mgcommon.async.callback;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Callback of an operation: start, result or failure, then finish.
 */
public abstract class BaseCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onFailure(WebServiceFailure failure) {
    }

    public void onFinish() {
    }
}
