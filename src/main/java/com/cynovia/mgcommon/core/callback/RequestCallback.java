package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Callback of a request: start, response or failure, then finish.
 */
public abstract class RequestCallback {

    public void onStart() {
    }

    public abstract void onResponse(Object response);

    public void onFailure(WebServiceFailure error) {
    }

    public void onFinish() {
    }
}
