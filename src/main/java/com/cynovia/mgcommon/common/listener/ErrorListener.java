package com.cynovia.mgcommon.common.listener;

import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Receives the error of a failed call.
 */
public interface ErrorListener {
    void onError(WebServiceFailure error);
}
