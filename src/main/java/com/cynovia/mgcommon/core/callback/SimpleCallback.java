package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Callback of an operation: start, result (onSuccess, or the onResult hook) or error, then finish.
 */
public abstract class SimpleCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onError(WebServiceFailure failure) {
    }

    public void onFinish() {
    }
}
