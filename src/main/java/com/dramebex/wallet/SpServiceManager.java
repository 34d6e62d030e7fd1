package com.dramebex.wallet;

import android.content.Context;

import com.dramebex.cwp.api.util.OSLog;
import com.dramebex.wallet.service.spservice.listener.IAddMyService;
import com.dramebex.wallet.service.spservice.listener.IGetServiceTnC;
import com.dramebex.wallet.service.spservice.listener.ISyncMyService;
import com.dramebex.wallet.service.spservice.type.SpMyService;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;

import java.util.ArrayList;

import mcsa.SyncMyServiceTask;
import mcsa.GetServiceTnCTask;
import mcsa.AddMyServiceTask;

/**
 * Each method rejects a null listener with INVALID_PARAMETER. Otherwise it hands its arguments to
 * executeFunction and returns that call's result.
 */
public final class SpServiceManager extends CorService {
    private static final String LOG_TAG = SpServiceManager.class.getSimpleName();
    private static final boolean LOG_ENABLED3 = OSLog.ENABLE_LOG;

    protected SpServiceManager(Context context) {
        super(context);
    }

    /**
     * This API syncs the service data.
     *
     * @param servers a list of service data
     * @param listener callback listener which will be called on task completion.
     * @return mcsa result code
     */

    public final IMcsaResult syncMyServices(ArrayList<SpMyService> servers, ISyncMyService listener) {
        if (listener == null) {
            if (LOG_ENABLED3) OSLog.i(LOG_TAG, "Invalid Param(ISyncMyService can't NULL):syncMyService");
            return INVALID_PARAMETER;
        }

        // servers is forwarded unchecked, so null or an empty list reaches the task.
        IMcsaResult result = executeFunction("syncMyService", SyncMyServiceTask.class, getContext(), listener, servers);
        return result;
    }

    /**
     * This API retrieves the terms and conditions of a service.
     *
     * @param serviceId id of the service
     * @param listener callback listener which will be called on task completion.
     * @return mcsa result code
     */

    public final IMcsaResult getServiceTnC(String serviceId, IGetServiceTnC listener) {
        if (listener == null) {
            if (LOG_ENABLED3) OSLog.i(LOG_TAG, "Invalid Param(IGetServiceTnC can't NULL):getServiceTnC");
            return INVALID_PARAMETER;
        }

        // serviceId is not checked here, unlike in addMyService.
        IMcsaResult result = executeFunction("getServiceTnC", GetServiceTnCTask.class, getContext(), listener, serviceId);
        return result;
    }

    /**
     * This API stores a service to the user profile.
     *
     * @param serviceId unique identifier of the service
     * @param listener callback listener which will be called on task completion.
     * @return mcsa result code
     */

    public final IMcsaResult addMyService(String serviceId, IAddMyService listener) {
        if (listener == null) {
            if (LOG_ENABLED3) OSLog.i(LOG_TAG, "Invalid Param(IAddMyService can't NULL):addMyService");
            return INVALID_PARAMETER;
        }

        IMcsaResult result;
        // serviceId is checked only after the listener, so a null listener is reported first.
        if(ErrorCode.SUCCESS != checkStringParameter("addMyService", "serviceId", serviceId) )
            return INVALID_PARAMETER;

        result = executeFunction("addMyService", AddMyServiceTask.class, getContext(), listener, serviceId);
        return result;
    }
}
