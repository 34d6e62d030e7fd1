package com.cynovia.common.business;

import android.app.Application;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;

import app.business.GlobalConfigBusiness;
import app.network.RequestQueueHolder;
import callback.AnySuccessCallback;

/**
 * Gets requests going for screens and services that may run in a freshly started process: the
 * request queue and the stored global config.
 */
public class RequestExecutor {

    /** Creates the request queue when the process has none yet; an existing queue is kept. */
    public static void init(Application application) {
        try {
            RequestQueueHolder.getRequestQueue();
        } catch (IllegalStateException e) {
            RequestQueueHolder.initRequestQueue(application, null);
        }
    }

    public static void execute(Application application) {
        init(application);
    }

    /** Loads the stored global config and hands it to the callback. */
    public static void loadGlobalConfig(final SingleResponseCallback<GlobalConfig> callback) {
        GlobalConfigBusiness.loadConfigAsync(new AnySuccessCallback<GlobalConfig>(callback) {
            @Override
            public void onAnySuccess(GlobalConfig result) {
                callback.onSuccess(result);
            }
        });
    }

    public static void getGlobalConfig(SingleResponseCallback<GlobalConfig> callback) {
        loadGlobalConfig(callback);
    }
}
