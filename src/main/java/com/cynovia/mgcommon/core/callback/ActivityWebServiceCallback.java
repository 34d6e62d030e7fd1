package com.cynovia.mgcommon.core.callback;

import com.cynovia.mgcommon.async.listener.FailureListener;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import error.ApiError;

/**
 * Callback of a web service call: start, result or failure, then finish. The service calls
 * onStart, onSuccess, onFailure and onFinish; a screen overrides those or the hook it names for
 * the same step (onResult/onResponse/onActivitySuccess, onError, onLoadStart/onRequestStart/onBegin,
 * onLoadEnd/onRequestFinish/onEnd/onComplete). Start, failure and finish also reach the listener
 * given at construction.
 */
public abstract class ActivityWebServiceCallback<T> implements FailureListener {

    private MGActivity callbackActivity;
    private LifecycleListener parent;
    private String description;

    public ActivityWebServiceCallback() {
    }

    /** Bound to the activity that started the call. */
    public ActivityWebServiceCallback(MGActivity activity) {
        this.callbackActivity = activity;
    }

    public ActivityWebServiceCallback(MGActivity activity, String description) {
        this(activity);
        this.description = description;
    }

    public ActivityWebServiceCallback(LifecycleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        if (parent != null) {
            parent.onStart();
        }
        onLoadStart();
        onRequestStart();
        onBegin();
    }

    public void onSuccess(T result) {
        onResult(result);
        onResponse(result);
        onActivitySuccess(result);
    }

    public void onFailure(WebServiceFailure error) {
        onError(error);
    }

    @Override
    public void onFailure(ApiError error) {
        if (parent != null) {
            parent.onFailure(error);
        }
    }

    @Override
    public void onFinish() {
        onLoadEnd();
        onRequestFinish();
        onEnd();
        onComplete();
        if (parent != null) {
            parent.onFinish();
        }
    }

    public void onLoadStart() {
    }

    public void onRequestStart() {
    }

    public void onBegin() {
    }

    public void onResult(T result) {
    }

    public void onResponse(T response) {
    }

    public void onActivitySuccess(T result) {
    }

    public void onError(WebServiceFailure error) {
    }

    public void onLoadEnd() {
    }

    public void onRequestFinish() {
    }

    public void onEnd() {
    }

    public void onComplete() {
    }

    @Override
    public String toString() {
        return description != null ? description : super.toString();
    }
}
