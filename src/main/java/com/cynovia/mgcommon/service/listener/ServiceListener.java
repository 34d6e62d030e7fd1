/*
 * Turns AnySuccessCallback's steps into onService hooks: start runs the superclass's onStart, then
 * onServiceStart; any success goes to onServiceSuccess; a failure goes to onServiceFailure.
 */
package com.cynovia.mgcommon.service.listener;

import com.cynovia.mgcommon.ui.activity.MGActivity;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import callback.AnySuccessCallback;

/**
 * Callback of a service call that reports its steps as onServiceStart, onServiceSuccess and
 * onServiceFailure.
 */
public class ServiceListener<T> extends AnySuccessCallback<T> {

    public ServiceListener() {
    }

    public ServiceListener(MGActivity activity) {
        super(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        onServiceStart();
    }

    public void onServiceStart() {
    }

    @Override
    public void onAnySuccess(T result) {
        onServiceSuccess(result);
    }

    public void onServiceSuccess(T result) {
    }

    /**
     * super.onFailure is not called here, unlike in onStart, so overriding onServiceFailure is the
     * only failure handling this class runs.
     */
    @Override
    public void onFailure(WebServiceFailure failure) {
        onServiceFailure(failure);
    }

    public void onServiceFailure(WebServiceFailure failure) {
    }
}
