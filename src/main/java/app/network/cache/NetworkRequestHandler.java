/*
 * Runs a request through a RequestTask when the request has offline JSON. Otherwise it reports an
 * offline ApiError with the message "No network connection." and fails and finishes the callback.
 * A null callback still lets the task start but silences the error case, and cache entries are
 * ignored.
 */
package app.network.cache;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.mgcommon.database.requestcache.MGRequestCache;

import error.ApiError;
import app.garrotia.GarroTia;
import request.NetworkRequest;

@Instrumented
public class NetworkRequestHandler<P, T> implements RequestHandler<P,T>
{
    private void executeAsync(GarroTia<T> service, NetworkRequest<T> currentRequest, P param)
    {
        new RequestTask(this, currentRequest,service)
                .execute();
    }

    @Override
    public void handleNetwork(GarroTia<T> service, NetworkRequest<T> request, P param)
    {
        // True when the request has no offline JSON, which is the case that leads to the offline
        // error.
        boolean noOfflineJson = request.getOfflineJson() == null;
        if (!noOfflineJson)
        {
            executeAsync(service, request, param);
        }
        else
        {
            ApiError apiError = new ApiError();
            apiError.setOffline(true);
            apiError.setMessage("No network connection.");
            apiError.setRequest(request);

            if (service != null)
            {
                service.callOnFailureAndFinish(request, null, apiError);
            }
        }
    }

    @Override
    public void handleCache(GarroTia<T> service, NetworkRequest<T> request, MGRequestCache cache)
    {
        // no operation here
    }
}
