package com.cynovia.mgcommon.db.listener;

import com.cynovia.mgcommon.common.listener.ErrorListener;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Callback of a database operation: start, result or error, then completion.
 */
public abstract class DbCallback<T> implements ErrorListener {

    public void onStart() {
    }

    public abstract void onSuccess(T response);

    @Override
    public void onError(WebServiceFailure error) {
    }

    public void onComplete() {
    }
}
