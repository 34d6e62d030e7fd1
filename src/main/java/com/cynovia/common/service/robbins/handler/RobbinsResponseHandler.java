/*
 * Response handler that retries after a rejected authorization. A failure with HTTP status 401
 * passes the request and this handler to RobbinsTokenRefresher. Every other failure, and every
 * successful response, goes through the parent's normal handling.
 */
package com.cynovia.common.service.robbins.handler;

import com.cynovia.common.business.robbins.RobbinsTokenRefresher;
import com.cynovia.mgcommon.listener.Listener;
import com.cynovia.mgcommon.webservice.handler.ResponseHandler;
import com.cynovia.mgcommon.webservice.request.Request;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

public abstract class RobbinsResponseHandler<T> extends ResponseHandler<T> {

    public RobbinsResponseHandler(Listener listener) {
        super(listener);
    }

    @Override
    public void callOnResponse(Request<T> request, String serializedData, Boolean isCached) {
        super.callOnResponse(request, serializedData, isCached);
    }

    @Override
    public void callOnFailureAndFinish(Request<T> request, String serializedData, WebServiceFailure failure) {
        if (failure.getHttpStatus() != null && failure.getHttpStatus().equals(401)) { // HTTP 401
            // The parent's failure callback is not called on this path, so the listener is not
            // told of the failure here; the refresher is handed this handler to carry on with the
            // request.
            RobbinsTokenRefresher.refreshTokenAndExecuteRequest2(request, this);
        } else {
            super.callOnFailureAndFinish(request, serializedData, failure);
        }
    }
}
