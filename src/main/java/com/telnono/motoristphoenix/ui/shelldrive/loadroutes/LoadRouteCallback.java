/*
 * Reports the outcome of loading a route by showing a short toast on the task's activity and then
 * hiding that activity's loading indicator, for both success and failure.
 */
package com.telnono.motoristphoenix.ui.shelldrive.loadroutes;

import android.widget.Toast;

import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

/**
 * Callback that will be called after importing a route.
 */
class LoadRouteCallback extends SingleResponseCallback {

    /**
     * Gives access to the activity that shows the toasts and receives the hideLoading call.
     */
    final LoadRouteTask task;

    LoadRouteCallback(LoadRouteTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {
        Toast.makeText(task.activity, "Route loaded", Toast.LENGTH_SHORT).show();
        task.activity.hideLoading();
    }

    @Override
    public void onFailure(WebServiceFailure webServiceError) {
        Toast.makeText(task.activity, "DB FAILURE importing route", Toast.LENGTH_SHORT).show();
        task.activity.hideLoading();
    }

}
