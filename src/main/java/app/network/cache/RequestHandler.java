/*
 * Two entry points for a request, one without a cache entry and one with it; implementations may
 * leave either empty.
 */
package app.network.cache;

import com.cynovia.mgcommon.database.requestcache.MGRequestCache;

import app.garrotia.GarroTia;
import request.NetworkRequest;

public interface RequestHandler<P, T>
{
    void handleNetwork(GarroTia<T> service, NetworkRequest<T> request, P param);

    void handleCache(GarroTia<T> service, NetworkRequest<T> request, MGRequestCache cache);
}
