/*
 * Chooses by connectivity: when NetworkMonitor reports offline, the request goes to a
 * NetworkRequestHandler, and when online it is only told so through notifyOnline. Cache entries
 * are ignored.
 */
package app.network.cache;

import com.cynovia.mgcommon.database.requestcache.MGRequestCache;

import app.log.NetworkMonitor;
import app.garrotia.GarroTia;
import request.NetworkRequest;

public class RequestGate<P, T> implements RequestHandler<P, T>
{
    private RequestHandler<P, T> fallback = new NetworkRequestHandler<>();

    @Override
    public void handleNetwork(GarroTia<T> service, NetworkRequest<T> request, P param)
    {
        if (!NetworkMonitor.isOnline())
        {
            fallback.handleNetwork(service, request, param);
        }
        else
        {
            request.notifyOnline();
        }
    }

    @Override
    public void handleCache(GarroTia<T> service, NetworkRequest<T> request, MGRequestCache cache)
    {
    }
}
