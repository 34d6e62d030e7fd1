package com.cynovia.mgcommon.webservice.listener;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.sql.SQLException;

/**
 * Listener of a web service call: the response is processed in the background (for example
 * stored), then success or failure and finish are reported.
 */
public abstract class WebServiceListener {

    public Object processResponse(Object result, Boolean isCached) throws SQLException {
        return result;
    }

    public abstract void onSuccess(Object data);

    public void onFailure(WebServiceFailure failure) {
    }

    public void onFinish() {
    }
}
