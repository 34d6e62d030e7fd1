/*
 * Small helpers that each call one callback method on a listener: start and finish go through
 * ListenerDispatcher, responses to a FlagCallback, ActivityWebServiceCallback or TaskCallback,
 * database steps to a DbCallback and errors to an ErrorListener; fail turns a WebServiceFailure
 * into an ApiError for a LifecycleListener.
 */
package com.cynovia.mgcommon.util;

import com.cynovia.mgcommon.common.listener.ErrorListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.db.listener.DbCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import app.log.ListenerDispatcher;
import callback.FlagCallback;
import callback.TaskCallback;
import error.ApiError;

/**
 * Hands start, results, failures and finish to listeners; a null listener is skipped.
 */
public class ListenerUtil {

    /**
     * Unlike the other helpers, this does not check for null itself; ListenerDispatcher decides
     * what happens with a null listener.
     */
    public static void notifyStart(LifecycleListener listener) {
        ListenerDispatcher.notifyStart(listener);
    }

    public static void notifyFinish(LifecycleListener listener) {
        ListenerDispatcher.notifyFinish(listener);
    }

    /**
     * The overload is chosen at compile time by the argument's static type; a FlagCallback gets
     * onServerSuccess instead of onSuccess.
     */
    public static <T> void notifyResponse(FlagCallback<T> listener, T data) {
        if (listener != null) {
            listener.onServerSuccess(data);
        }
    }

    public static <T> void notifyResponse(ActivityWebServiceCallback<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /**
     * A TaskCallback gets onDatabaseSuccess, its database-result path.
     */
    public static <T> void notifyDbResult(TaskCallback<T> listener, T data) {
        if (listener != null) {
            listener.onDatabaseSuccess(data);
        }
    }

    /**
     * The web service failure reaches the listener as an ApiError of the same failure type, with its parsed error body.
     */
    public static void fail(LifecycleListener listener, WebServiceFailure failure) {
        // failure must not be null when listener is, since getFailureType is called on it; with a
        // null listener failure is never read.
        if (listener != null) {
            ApiError error = new ApiError();
            // The message is String.valueOf(failure), that is the failure's toString().
            error.setMessage(String.valueOf(failure));
            error.setFailureType(failure.getFailureType());
            // Carries on the error body that WebService.resolveUrl parsed into the failure, if
            // any.
            error.setErrorResponse(failure.getResponseObject());
            listener.onFailure(error);
        }
    }

    public static void notifyStart(DbCallback<?> listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    public static <T> void notifySuccess(DbCallback<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /**
     * Takes any ErrorListener, so DbCallback and other error listeners share this helper.
     */
    public static void notifyError(ErrorListener listener, WebServiceFailure error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public static void notifyComplete(DbCallback<?> listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
