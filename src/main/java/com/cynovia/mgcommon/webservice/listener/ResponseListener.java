package com.cynovia.mgcommon.webservice.listener;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.cynovia.mgcommon.webservice.parse.JsonResponseParser;
import com.cynovia.mgcommon.webservice.request.Request;

import app.log.Logger;
import app.network.ResponseBodies;

/**
 * Gets the response of a request in onResponse. The dispatcher hands over the raw response with
 * callOnResponse, which parses its body to the request's response type, and a failure, with the
 * body the server sent, with callOnFailureAndFinish.
 */
public interface ResponseListener<T> {

    void onResponse(T response);

    default void callOnResponse(Request<T> request, NetworkResponse response, Boolean isCached) {
        onResponse(new JsonResponseParser<T>().parse(request, ResponseBodies.asString(response)));
    }

    default void callOnFailureAndFinish(Request<T> request, String response, VolleyError error) {
        Logger.error("ResponseListener", "failure of " + request + ": " + error + ", body=" + response);
    }
}
