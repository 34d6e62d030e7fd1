/*
 * Base for the page-to-app callbacks: handle records the incoming URL, keeps it for the request
 * id, and runs the subclass's execute, turning an exception thrown there into a 500 reply and an
 * error event. Subclasses reply through the send methods, which call the page's JavaScript under
 * the success event name with a code, the request id and a message or body. Error events go to
 * crash reporting under the subclass's error event name. Because the URL sits in a field, the
 * request id read at reply time comes from the latest handle call on that instance.
 */
package app.callback;

import android.app.Activity;
import android.net.Uri;

import com.cynovia.common.util.crashreporting.CrashReporting;

import java.util.HashMap;

import ralsatra.GlobalH5ContainerFragment;
import json.gson.GsonFactory;
import app.log.Logger;

public abstract class H5Callback implements com.telnono.motoristphoenix.ui.ralsatra.callback.H5Callback {
    /**
     * Last URL passed to handle; getRequestId parses it on every reply.
     */
    private String data;

    private void logCallbackReceived(String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "callbackReceived");
        params.put("URL", url);
        CrashReporting.getInstance().recordLoyaltyEvent(params, false, "CPCFCallBack");
    }

    @Override
    public boolean handle(Activity context, final GlobalH5ContainerFragment h5Context, String body, String url) {
        logCallbackReceived(url);
        // Stored before execute so replies sent during or after execute can find the request id.
        data = url;

        // Only exceptions thrown before execute returns are caught here; anything thrown from a
        // callback invoked after that is outside this catch.
        try {
            execute(context, h5Context, body);
        } catch (Exception e) {
            reportError(500);
            sendErrorMessage(h5Context, 500, "An error occurred during the operation");
        }

        // Returns true in every case, including after a caught failure.
        return true;
    }

    protected String getRequestId() {
        return data != null? Uri.parse(data).getQueryParameter("requestId") : "";
    }

    protected void reportError(int errorCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "error");
        params.put("errorCode", errorCode);
        CrashReporting.getInstance().recordLoyaltyEvent(params, false, getErrorEvent());
    }

    /**
     * Exceptions while calling the page are printed and swallowed, so an error reply never throws
     * back into handle.
     */
    protected void sendErrorMessage(GlobalH5ContainerFragment h5Context, int code, String msg) {
        try {
            Logger.logInfo("webservice", "CpCommercialFleetCallback sendErrorMessage code:" + code + ", message: " + msg);
            h5Context.callJsWithArgs(getSuccessEvent(), code, getRequestId(), msg);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected <T> void sendErrorResponse(GlobalH5ContainerFragment h5Context, int code, T body) {
        try {
            Logger.logInfo("webservice", "CpCommercialFleetCallback sendErrorResponse code:" + code + ", response ");
            h5Context.callJsWithValue(getSuccessEvent(), code, getRequestId(), body);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the error senders this does not catch, and a null body throws on toString before the
     * page is called.
     */
    protected <T> void sendSuccessResponse(GlobalH5ContainerFragment h5Context, T body) {
        Logger.logInfo("webservice", "CpCommercialFleetCallback sendSuccessResponse sendSuccessResponse: " + body.toString() +", getRequestId:" + getRequestId());
        h5Context.callJsWithValue(getSuccessEvent(), 200, getRequestId(), body);
    }

    protected abstract String getSuccessEvent();

    protected abstract String getErrorEvent();

    /**
     * Gson returns null for a null json string, so callers get a null object rather than an
     * exception for a missing body.
     */
    protected <T> T parseJson(Class<T> cls, String json) {
        return GsonFactory.getGson().fromJson(json, cls);
    }


    /**
     * Executes processing of the received callback.
     */
    protected abstract void execute(Activity context, GlobalH5ContainerFragment h5Context, String body);
}
