package com.cynovia.mgcommon.core.callback;

/**
 * A web service callback that first gets the locally cached result (onCachedResult /
 * onLocalResponse), then the server's (onSuccess / onServerResponse).
 */
public abstract class ResponseCallback<T> extends WebServiceCallback<T> {

    public ResponseCallback() {
    }

    protected ResponseCallback(byte unused) {
    }

    @Override
    public void onSuccess(T result) {
        super.onSuccess(result);
        onServerResponse(result);
    }

    public void onCachedResult(T result) {
        onLocalResponse(result);
    }

    public void onServerResponse(T result) {
    }

    public void onLocalResponse(T result) {
    }
}
