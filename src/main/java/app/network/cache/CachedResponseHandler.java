/*
 * Delivers a cached response to the callback through callOnResponse with true as the third
 * argument, and does nothing for network calls. A JsonSyntaxException raised during delivery
 * becomes an ApiError carrying the request and its cause, and that error fails and finishes the
 * callback. With a null callback the cache entry is ignored.
 */
package app.network.cache;

import com.google.gson.JsonSyntaxException;
import com.cynovia.mgcommon.database.requestcache.MGRequestCache;

import error.ApiError;
import app.garrotia.GarroTia;
import request.NetworkRequest;

public class CachedResponseHandler<T> implements RequestHandler<Void, T>
{
    @Override
    public void handleNetwork(GarroTia<T> service, NetworkRequest<T> request, Void unused)
    {
        // do nothing
    }

    @Override
    public void handleCache(GarroTia<T> service, NetworkRequest<T> request, MGRequestCache cache)
    {
        if (service != null)
        {
            try
            {
                service.callOnResponse(request, cache.getResponse(), true);
            }
            catch (JsonSyntaxException e)
            {
                ApiError apiError = new ApiError();
                apiError.setMessage("JSON parse failure");
                apiError.setRequest(request);
                apiError.setCause(e);

                service.callOnFailureAndFinish(request, null, apiError);
            }
        }
    }
}
