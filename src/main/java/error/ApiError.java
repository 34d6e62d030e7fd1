/*
 * Collects what callers learn about a failed call, step by step through setters. setVolleyError
 * derives the failure type, HTTP status and body from a Volley error. setException and setCause
 * record the throwable. The error response, response and payment result all go into one payload
 * slot. The log methods write toString, which lists only the fields that were set.
 */
package error;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cynovia.mgcommon.webservice.error.MGFailureType;

import java.nio.charset.StandardCharsets;

import app.log.Logger;
import request.NetworkRequest;

/**
 * A failed network, database or payment call: what failed, the HTTP answer if there was one, and
 * the payload (error response or payment result) the handlers read.
 */
public class ApiError {

    private static final String TAG = "ApiError";

    private MGFailureType failureType;
    private String message;
    private Integer statusCode;
    private String responseBody;
    private Object payload;
    private Throwable throwable;
    private NetworkRequest<?> request;
    private VolleyError volleyError;
    private boolean offline;
    /**
     * Each added note ends with a newline. The notes are printed as one block in toString.
     */
    private final StringBuilder debugInfo = new StringBuilder();

    public void setFailureType(MGFailureType failureType) {
        this.failureType = failureType;
    }

    /** The failing API, as set with setFailureType. */
    public MGFailureType getApiName() {
        // Returns failureType, which a later setVolleyError call replaces with HTTP_ERROR or
        // OTHER_ERROR.
        return failureType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getMessage.
     */
    public String getErrorMessage() {
        return message;
    }

    /**
     * A 404 answer gives "404". Without an HTTP answer the result is null, not an empty string.
     */
    public String getErrorCode() {
        return statusCode != null ? String.valueOf(statusCode) : null;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /** An HTTP answer sets status and body; without one the error message stands for the body. */
    public void setVolleyError(VolleyError volleyError) {
        this.volleyError = volleyError;
        // A null error clears only the stored Volley error. The failure type, status and body stay
        // as they were.
        if (volleyError == null) {
            return;
        }
        // Replaces any throwable set earlier with setException or setCause.
        throwable = volleyError;
        if (volleyError.networkResponse != null) {
            failureType = MGFailureType.HTTP_ERROR;
            statusCode = volleyError.networkResponse.statusCode;
            if (volleyError.networkResponse.data != null) {
                // The body is decoded as UTF-8, whatever charset the server declared.
                responseBody = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
            }
        } else {
            failureType = MGFailureType.OTHER_ERROR;
            // Without a network response, the status stays null and the body holds the error's
            // message, which may itself be null.
            responseBody = volleyError.getMessage();
        }
    }

    public NetworkResponse getNetworkResponse() {
        return volleyError != null ? volleyError.networkResponse : null;
    }

    public boolean isNetworkError() {
        // An HTTP error answer such as a 500 is not a network error here. Only the offline flag,
        // NoConnectionError or TimeoutError count.
        return offline || volleyError instanceof NoConnectionError || volleyError instanceof TimeoutError;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setRequest(NetworkRequest<?> request) {
        this.request = request;
    }

    public NetworkRequest<?> getRequest() {
        return request;
    }

    public void setException(Throwable throwable) {
        this.throwable = throwable;
        // A message set earlier wins, so calling setMessage before setException keeps the caller's
        // text.
        if (message == null && throwable != null) {
            message = throwable.getMessage();
        }
    }

    public void setCause(Throwable cause) {
        // Unlike setException, this never fills in the message.
        this.throwable = cause;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setErrorResponse(Object errorResponse) {
        // This setter, setResponse and setPaymentResult share the payload field, so the last call
        // wins.
        this.payload = errorResponse;
    }

    public void setResponse(Object response) {
        this.payload = response;
    }

    public void setPaymentResult(Object paymentResult) {
        this.payload = paymentResult;
    }

    /** The error response or payment result that came with the failure, or null. */
    public Object getPayload() {
        return payload;
    }

    public Object getResponse() {
        return payload;
    }

    public Object getErrorBody() {
        return payload;
    }

    public void addDebugInfo(String info) {
        debugInfo.append(info).append('\n');
    }

    public void log() {
        Logger.logWarning(TAG, toString());
    }

    public void logError() {
        Logger.logError(TAG, toString());
    }

    public void logError(String context) {
        Logger.logError(TAG, context + ": " + this);
    }

    @Override
    public String toString() {
        // A null failure type still prints as "type=null". For example, an HTTP 404 gives
        // "ApiError [type=HTTP_ERROR, httpStatus=404, …]".
        StringBuilder buf = new StringBuilder("ApiError [");
        buf.append("type=").append(failureType);
        if (statusCode != null) buf.append(", httpStatus=").append(statusCode);
        if (message != null) buf.append(", message=").append(message);
        if (offline) buf.append(", offline");
        if (request != null) buf.append(", request=").append(request.getUrl());
        if (responseBody != null) buf.append(", response=").append(responseBody);
        if (payload != null) buf.append(", payload=").append(payload);
        if (throwable != null) buf.append(", throwable=").append(throwable);
        if (debugInfo.length() > 0) buf.append(", debug=").append(debugInfo);
        return buf.append("]").toString();
    }
}
