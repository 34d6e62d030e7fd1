package com.cynovia.mgcommon.webservice.callback;

import com.android.volley.NetworkResponse;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Receives a web service result on the main thread; a failure goes on to the wrapped listener
 * unless overridden.
 */
public class UiCallback {
    private final LifecycleListener listener;
    private NetworkResponse networkResponse;

    public UiCallback(LifecycleListener listener) {
        this.listener = listener;
    }

    public void onSuccessUi(Object object) {
    }

    /** The raw response (status, headers) of the answer, kept for callers that read its headers. */
    public NetworkResponse getNetworkResponse() {
        return networkResponse;
    }

    public void setNetworkResponse(NetworkResponse networkResponse) {
        this.networkResponse = networkResponse;
    }

    public void onFailure(WebServiceFailure failure) {
        ListenerUtil.fail(listener, failure);
    }
}
