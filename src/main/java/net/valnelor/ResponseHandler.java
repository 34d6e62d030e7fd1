package net.valnelor;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import app.log.Logger;
import app.garrotia.GarroTia;
import request.NetworkRequest;

/**
 * Handles error and success responses of requests.
 *
 */
public class ResponseHandler<T>
{
    /**
     * Handles an error response
     *
     * @param garroTia the {@link GarroTia} which is running the current request
     * @param request    the errored {@link NetworkRequest}
     * @param error     the {@link VolleyError} response
     */
    public void handleError(GarroTia<T> garroTia, NetworkRequest<T> request, VolleyError error) {
        if (garroTia != null) {
            Logger.logError("WebService", "onErrorResponse handled by " + garroTia +
                    ", request=" + request + ", error=" + error);
            try {
                garroTia.callOnFailureAndFinish(request, extractBody(error.networkResponse), error);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            Logger.logError("WebService", "onErrorResponse ignored" +
                    ", request=" + request + ", error=" + error);
        }
    }

    public void handleResponse(GarroTia<T> garroTia, NetworkRequest<T> request, T response) {
        com.android.volley.NetworkResponse volleyResponse = (com.android.volley.NetworkResponse)response;
        if (garroTia != null) {
            garroTia.callOnResponse(request, volleyResponse, false);
        }
    }

    /**
     * Extracts the response body
     */
    protected String extractBody(com.android.volley.NetworkResponse networkResponse)
            throws UnsupportedEncodingException {
        String body = null;

        if (networkResponse != null && networkResponse.data != null) {
            body = new String(networkResponse.data, "UTF-8");
        }

        return body;
    }
}
