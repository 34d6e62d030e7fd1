/*
 * Builds a NetworkRequest for an API object and sends it down the cache or network path. execute
 * reads each setting from the nearest annotation on the API class or its superclasses, falling
 * back to the API's defaults. The built request is kept in currentRequest, which the Volley
 * listeners read when they fire. dispatchRequest then starts the callback and either looks up the
 * cache first or goes straight to the network handler; a cache hit goes to CachedResponseHandler,
 * and a miss or forced call goes to RequestGate.
 */
package app.network.cache;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynovia.mgcommon.database.requestcache.MGRequestCache;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.io.File;

import callback.DatabaseCallback;
import error.ApiError;
import app.log.ReflectionUtil;
import app.log.TraceLogger;
import app.garrotia.GarroTia;
import app.network.RequestQueueHolder;
import net.valnelor.ResponseHandler;
import request.NetworkRequest;
import request.RequestBuilder;
import request.annotations.BodyContentType;
import request.annotations.DataType;
import request.annotations.HttpMethodAnnotation;
import request.annotations.OfflineJson;
import request.annotations.OperationName;
import request.annotations.ShouldCache;
import request.annotations.Tag;
import request.annotations.Timeout;
import webservice.BaseRequest;
import app.request.BaseApiRequest;

public class ApiRequest<P, L, E> extends BaseApiRequest<P, L, E> {

    /**
     * Receives both Volley outcomes and forwards them, with currentRequest, to the caller's
     * callback.
     */
    private final ResponseHandler<L> responseNotifier;
    /**
     * Set by execute before dispatch; the listeners read it at response time, not when they are
     * created.
     */
    private NetworkRequest<L> currentRequest;
    RequestHandler<Void, L> cacheHandler = new CachedResponseHandler<>();
    RequestHandler<P, L> networkHandler = new RequestGate<>();

    public ApiRequest() {
        super();
        responseNotifier = new ResponseHandler<>();
    }

    // Network helpers
    private RequestBuilder<L> resolveCacheDuration(BaseRequest<P, L, E> api,
                                                   Class<?> clz,
                                                   RequestBuilder<L> builder) {
        // Looks for Timeout on clz, then on each superclass in turn, so the most derived class
        // carrying it wins; at Object the API's default cache duration is used. Example: for class
        // A extending B with Timeout(30) only on B, A is checked, then B, and 30 is set.
        Timeout annotation =
                (Timeout) ReflectionUtil.findAnnotation(clz, Timeout.class);
        if (annotation != null) {
            builder.withTimeout(annotation.value());
            return builder;
        } else {
            if (clz.equals(Object.class)) {
                builder.withTimeout(api.getDefaultCacheDuration());
                return builder;
            } else {
                return resolveCacheDuration(api, clz.getSuperclass(), builder);
            }
        }
    }

    private RequestBuilder<L> resolveCacheEnabled(BaseRequest<P, L, E> api,
                                                  Class<?> clz,
                                                  RequestBuilder<L> builder) {
        // Only the presence of ShouldCache matters: a found annotation turns caching on, and with
        // none up to Object the API's default decides.
        ShouldCache annotation =
                (ShouldCache) ReflectionUtil.findAnnotation(clz, ShouldCache.class);
        if (annotation != null) {
            builder.withShouldCache(true);
            return builder;
        } else {
            if (clz.equals(Object.class)) {
                builder.withShouldCache(api.isDefaultCacheEnabled());
                return builder;
            } else {
                return resolveCacheEnabled(api, clz.getSuperclass(), builder);
            }
        }
    }

    private RequestBuilder<L> resolveTimeout(BaseRequest<P, L, E> api,
                                             Class<?> clz,
                                             RequestBuilder<L> builder) {
        // Sets the data type from the nearest DataType annotation up the hierarchy, or else from
        // the API's default.
        DataType annotation = (DataType) ReflectionUtil.findAnnotation(clz, DataType.class);
        if (annotation != null) {
            builder.withDataType(annotation.value());
            return builder;
        } else {
            if (clz.equals(Object.class)) {
                builder.withDataType(api.getDefaultDataType());
                return builder;
            } else {
                return resolveTimeout(api, clz.getSuperclass(), builder);
            }
        }
    }

    private RequestBuilder<L> resolveUrl(BaseRequest<P, L, E> api,
                                         Class<?> clz,
                                         P param,
                                         RequestBuilder<L> builder) {
        // Sets the offline JSON from the nearest OfflineJson annotation, or else from the API for
        // this param.
        OfflineJson annotation = (OfflineJson) ReflectionUtil.findAnnotation(clz, OfflineJson.class);
        if (annotation != null) {
            builder.withOfflineJson(annotation.value());
            return builder;
        } else {
            if (clz.equals(Object.class)) {
                builder.withOfflineJson(api.getOfflineJson(param));
                return builder;
            } else {
                return resolveUrl(api, clz.getSuperclass(), param, builder);
            }
        }
    }

    private RequestBuilder<L> resolveRequestTag(BaseRequest<P, L, E> api,
                                                Class<?> clz,
                                                RequestBuilder<L> builder) {
        // When no class up to Object carries Tag and the API has no default tag, the builder is
        // left untagged.
        Tag annotation = (Tag) ReflectionUtil.findAnnotation(clz, Tag.class);
        if (annotation != null) {
            builder.withTag(annotation.value());
            return builder;
        } else {
            if (clz.equals(Object.class)) {
                if (api.getDefaultTag() != null) {
                    builder.withTag(api.getDefaultTag());
                }
                return builder;
            } else {
                return resolveRequestTag(api, clz.getSuperclass(), builder);
            }
        }
    }

    private HttpBodyContentType resolveBodyContentType(BaseRequest<P, L, E> api,
                                                       Class<?> clz) {
        // Returns the content type instead of setting it, because execute passes it to the
        // builder's constructor.
        BodyContentType annotation =
                (BodyContentType) ReflectionUtil.findAnnotation(clz, BodyContentType.class);
        if (annotation != null) {
            return annotation.value();
        } else {
            if (clz.equals(Object.class)) {
                return api.getDefaultBodyContentType();
            } else {
                return resolveBodyContentType(api, clz.getSuperclass());
            }
        }
    }

    private HttpMethod resolveHttpMethod(BaseRequest<P, L, E> api,
                                         Class<?> clz) {
        HttpMethodAnnotation annotation =
                (HttpMethodAnnotation) ReflectionUtil.findAnnotation(clz, HttpMethodAnnotation.class);
        if (annotation != null) {
            return annotation.value();
        } else {
            if (clz.equals(Object.class)) {
                return api.getDefaultMethod();
            } else {
                return resolveHttpMethod(api, clz.getSuperclass());
            }
        }
    }

    private String resolveOperationName(BaseRequest<P, L, E> api,
                                        Class<?> clz,
                                        P param) {
        // The nearest OperationName value, or else the API's url for param; execute passes it as
        // the builder's second argument.
        OperationName annotation =
                (OperationName) ReflectionUtil.findAnnotation(clz, OperationName.class);
        if (annotation != null) {
            return annotation.value();
        } else {
            if (clz.equals(Object.class)) {
                return api.getUrl(param);
            } else {
                return resolveOperationName(api, clz.getSuperclass(), param);
            }
        }
    }

    private void dispatchRequest(BaseRequest<P, L, E> api,
                                 GarroTia<L> callback,
                                 Boolean forceNetworkOnly,
                                 NetworkRequest<L> request,
                                 final P param)
    {
        // A builder that produced no request leaves the callback untouched, and onStart is not
        // called.
        if (request == null)
        {
            return;
        }
        // If a request is tagged, ensure that it carries an identifier from the API that has initiated it.
        if (request.isTagged())
        {
            // A tagged request gets the API's class name as its tag, which is the key used below
            // to cancel earlier pending requests from the same API.
            request.setTag(api.getClass().getCanonicalName());
        }

        // Notify callback on start execution.
        if (callback != null)
        {
            // Runs before the cache lookup or network handler is entered.
            callback.onStart();
        }

        // If the request requires caching.
        if (!forceNetworkOnly && request.getRetries() > 0)
        {
            // The cache is consulted only when the call is not forced to the network and the
            // request has more than zero retries; otherwise the else branch hands it straight to
            // the network handler. Before the lookup, pending requests carrying this API's tag are
            // cancelled.
            if (request.isTagged())
            {
                // Remove pending tagged requests if any.
                RequestQueueHolder.getRequestQueue().cancelAll(api.getClass().getCanonicalName());
            }

            // Request the cache.
            request.fetchCache(new DatabaseCallback<MGRequestCache>(null, null)
            {
                @Override
                public void onDatabaseSuccess(final MGRequestCache data)
                {
                    // Logs method and url, marked CACHED when an entry was found and NORMAL
                    // otherwise.
                    if (request.getUrl() != null)
                    {
                        TraceLogger.logSilently(api.getDefaultMethod() + " " + request.getUrl() + (data != null ? " CACHED" : " NORMAL"));
                    }
                    if (data != null)
                    {
                        // On a cache hit the stored response is delivered and the network handler
                        // is not called.
                        cacheHandler.handleCache(callback, request, data);
                    }
                    else
                    {
                        // No cached response: hand over to the network handler
                        networkHandler.handleNetwork(callback, request, param);
                    }
                }

                @Override
                public void onFailure(ApiError error)
                {
                    // A failed cache lookup ends the request with the error, and the network is
                    // not tried.
                    if (callback != null)
                    {
                        callback.callOnFailureAndFinish(request, null, error);
                    }
                }

                @Override
                public String toString()
                {
                    // Builds a short label from the url's hash: String.valueOf turns a null url
                    // into "null", and at most four hex digits are kept, so hash 1a2b3c4d gives
                    // getCacheResponse:1a2b.
                    String hash = Integer.toHexString(String.valueOf(request.getUrl()).hashCode());
                    return "getCacheResponse:" + hash.substring(0, Math.min(4, hash.length()));
                }

                @Override
                public void onFinish()
                {
                }

                @Override
                public void onStart()
                {
                }
            });
        }
        else
        {
            // Log the network request.
            if (request.getUrl() != null)
            {
                // FORCED is logged both for a forced call and for a request with no retries.
                TraceLogger.logSilently(api.getDefaultMethod() + " " + request.getUrl() + " FORCED");
            }

            networkHandler.handleNetwork(callback, request, param);
        }
    }

    /**
     * Collects the builder's inputs from api and param, applies the annotation-driven settings in
     * turn, stores the built request and dispatches it. The listeners exist before the request
     * does, which works because they look up currentRequest only when a response arrives.
     */
    @Override
    public void execute(BaseRequest<P, L, E> api,
                        P param,
                        GarroTia<L> callback,
                        Boolean forceNetworkOnly)
    {
        // Create a new builder.
        RequestBuilder<L> builder = new RequestBuilder<>(
                resolveHttpMethod(api, api.getClass()),
                resolveOperationName(api, api.getClass(), param),
                createErrorListener(callback),
                resolveBodyContentType(api, api.getClass()),
                resolveOutputFile(api, param));

        builder = builder
                .withListener(createResponseListener(callback))
                .withBody(api.getBody(param))
                .withRawBody(api.getRawBody(param))
                .withParams(api.getParams(param))
                .withHeaders(api.getHeaders(param))
                .withTask(api);

        // Resolve data type.
        builder = resolveTimeout(api, api.getClass(), builder);

        // Resolve cache duration timeout.
        builder = resolveCacheDuration(api, api.getClass(), builder);

        // Resolve cache enabled.
        builder = resolveCacheEnabled(api, api.getClass(), builder);

        // Resolve offline JSON.
        builder = resolveUrl(api, api.getClass(), param, builder);

        // Resolve request Tag.
        builder = resolveRequestTag(api, api.getClass(), builder);

        // Must be stored before dispatch, since a listener firing afterwards reads the field to
        // identify the request.
        NetworkRequest<L> currentRequest = builder.getRequest();
        this.currentRequest = currentRequest;

        dispatchRequest(api, callback, forceNetworkOnly, currentRequest, param);
    }

    /**
     * The API's output file for param, passed unchanged to the builder.
     */
    private File resolveOutputFile(BaseRequest<P, L, E> api, P param) {
        return api.getOutputFile(param);
    }

    private Response.ErrorListener createErrorListener(final GarroTia<L> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                // Forwards a Volley error together with the request held in currentRequest.
                responseNotifier.handleError(callback, currentRequest, response);
            }
        };
    }

    private Response.Listener<?> createResponseListener(final GarroTia<L> callback) {
        return new Response.Listener<L>() {
            @Override
            public void onResponse(L response) {
                responseNotifier.handleResponse(callback, currentRequest, response);
            }
        };
    }
}
