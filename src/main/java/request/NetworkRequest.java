/*
 * Setters fill the request in before notifyOnline queues it; Volley then reads getHeaders and
 * getBody, calls parseNetworkResponse on a worker thread and deliverResponse on its delivery
 * thread. The URL, params, headers and body strings form the key of both the cache write in
 * parseNetworkResponse and the lookup in fetchCache, so the two must build them identically.
 */
package request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cynovia.mgcommon.database.requestcache.MGRequestCache;
import com.cynovia.mgcommon.database.requestcache.MGRequestCacheUtil;
import com.cynovia.mgcommon.webservice.HttpDataType;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.network.RequestQueueHolder;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import webservice.BaseRequest;

/**
 * A Volley request set up by RequestBuilder from an API class. It delivers the raw NetworkResponse;
 * the caller's GarroTia parses it with the data type and the response type kept here. Responses of
 * requests with caching on are stored in the request cache for the cache duration (in seconds).
 */
public abstract class NetworkRequest<T> extends Request<T> {

    /**
     * Read only to name the service in a stored cache entry; null leaves that name null.
     */
    private BaseRequest<?, ?, ?> task;
    private Response.Listener<T> listener;
    /**
     * Never null: it starts empty, and setHeaders replaces null with a new empty map.
     */
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> params;
    private String body;
    private byte[] rawBody;
    /**
     * Holds the cache duration in seconds, not a network timeout, and it only counts while caching
     * is on.
     */
    private Integer timeout;
    /**
     * Boxed, so setShouldCache can store null; getRetries treats null like false.
     */
    private Boolean cacheEnabled = Boolean.FALSE;
    private HttpDataType dataType;
    private Class<?> responseClass;
    private Class<?> clazz;
    private Type genericType;
    private Boolean array;
    private String offlineJson;

    public NetworkRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public void setTask(BaseRequest<?, ?, ?> task) {
        this.task = task;
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    public void setRequestHeaders(Map<String, String> headers) {
        setHeaders(headers);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRawBody(byte[] rawBody) {
        this.rawBody = rawBody;
    }

    /**
     * The raw body first, then the text body, else the form-encoded parameters.
     */
    @Override
    public byte[] getBody() {
        if (rawBody != null) {
            return rawBody;
        }
        // An empty text body counts as absent and falls through to the parameters.
        if (body != null && !body.isEmpty()) {
            return body.getBytes(StandardCharsets.UTF_8);
        }
        try {
            // Volley's default encodes getParams as form data and yields null, meaning no body,
            // when params are null or empty.
            return super.getBody();
        } catch (com.android.volley.AuthFailureError e) {
            return null;
        }
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setShouldCache(Boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * The cache duration in seconds when caching is on, else 0.
     */
    public int getRetries() {
        // With caching on and timeout 300 this gives 300; with caching off or timeout null it
        // gives 0, whatever the other value is.
        return Boolean.TRUE.equals(cacheEnabled) && timeout != null ? timeout : 0;
    }

    public void setDataType(HttpDataType dataType) {
        this.dataType = dataType;
    }

    public HttpDataType getDataType() {
        return dataType;
    }

    public void setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    public void setClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setGenericType(Type genericType) {
        this.genericType = genericType;
    }

    public void setArray(Boolean array) {
        this.array = array;
    }

    public boolean hasCustomType() {
        return genericType != null;
    }

    public Type getCustomType() {
        return genericType;
    }

    public Type getDefaultType() {
        return clazz;
    }

    public void setOfflineJson(String offlineJson) {
        this.offlineJson = offlineJson;
    }

    public String getOfflineJson() {
        return offlineJson;
    }

    public boolean isTagged() {
        return getTag() != null;
    }

    public String getMethodName() {
        // Maps Volley's int method constants to names; any other value, including Method.GET and
        // the deprecated GET-or-POST, reads as GET.
        switch (getMethod()) {
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            case Method.DELETE:
                return "DELETE";
            case Method.HEAD:
                return "HEAD";
            case Method.OPTIONS:
                return "OPTIONS";
            case Method.TRACE:
                return "TRACE";
            case Method.PATCH:
                return "PATCH";
            default:
                return "GET";
        }
    }

    /**
     * Looks the request up in the request cache; the callback gets null when nothing fresh is stored.
     */
    public void fetchCache(final DatabaseCallback<MGRequestCache> callback) {
        // Params and headers are keyed by their String.valueOf text, the same text
        // parseNetworkResponse stores; a null map keys as "null".
        MGRequestCacheUtil.select(getUrl(), String.valueOf(params), String.valueOf(headers), cacheBody(), new AnySuccessCallback<MGRequestCache>(callback) {
            @Override
            public void onAnySuccess(MGRequestCache result) {
                callback.onDatabaseSuccess(result);
            }
        });
    }

    private String cacheBody() {
        // A raw byte body keys as the empty string; a missing text body keys as "null".
        return rawBody != null ? "" : String.valueOf(body);
    }

    /**
     * Sends the request through the app's request queue.
     */
    public void notifyOnline() {
        // Volley then runs the request on its network threads; resend queues the same object again
        // through this method.
        RequestQueueHolder.getRequestQueue().add(this);
    }

    public void resend() {
        notifyOnline();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // An entry is stored only when the cache duration is positive and a body came back; a zero
        // or negative timeout stores nothing.
        if (getRetries() > 0 && response.data != null) {
            MGRequestCache cache = new MGRequestCache();
            cache.setUrl(getUrl());
            cache.setParams(String.valueOf(params));
            cache.setHeaders(String.valueOf(headers));
            cache.setBody(cacheBody());
            // The body is kept as UTF-8 text, whatever charset the server declared.
            cache.setResponse(new String(response.data, StandardCharsets.UTF_8));
            cache.setDate(System.currentTimeMillis());
            cache.setSecs((long) getRetries());
            cache.setServiceName(task != null ? task.getClass().getName() : null);
            MGRequestCacheUtil.insert(cache);
        }
        // Hands the raw NetworkResponse on unparsed, cast to T, with cache headers from
        // HttpHeaderParser for Volley's own cache.
        return Response.success((T) response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener the response is dropped silently; errors still go to the error
        // listener given to the constructor.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
