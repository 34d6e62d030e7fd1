package com.cynovia.mgcommon.webservice;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;

import net.valnelor.GsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.network.RequestQueueHolder;
import request.annotations.HttpMethodAnnotation;

/**
 * A web service call: P is the parameter, L the response parsed from JSON, F the error body.
 * Subclasses give the URL, headers and body (buildX, which default to getX); the HTTP method
 * comes from getHttpMethod, by default the class's {@link Method} annotation, else the nearest
 * @HttpMethodAnnotation, else GET. A multipart body is given as a form body is, name=value pairs
 * joined by '&', and each pair is sent as its own part.
 */
public class WebService<P, L, F> {

    public String buildUrl(P param) {
        return getUrl(param);
    }

    public Map<String, String> buildHeaders(P param) {
        return getHeaders(param);
    }

    public String buildBody(P param) {
        return getBody(param);
    }

    public String getUrl(P param) {
        return null;
    }

    public Map<String, String> getHeaders(P param) {
        return new HashMap<>();
    }

    public String getBody(P param) {
        return null;
    }

    /**
     * Query string appended to the URL (without '?'); none by default.
     */
    public String getQueryString(P param) {
        return null;
    }

    public HttpBodyContentType getBodyContentType() {
        return HttpBodyContentType.X_WWW_FORM_URLENCODED;
    }

    public HttpMethod getHttpMethod() {
        Method method = getClass().getAnnotation(Method.class);
        if (method != null) {
            return method.value();
        }
        // Request classes declare it with @HttpMethodAnnotation, on themselves or a superclass.
        for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            HttpMethodAnnotation annotation = clazz.getAnnotation(HttpMethodAnnotation.class);
            if (annotation != null) {
                return annotation.value();
            }
        }
        return HttpMethod.GET;
    }

    /** Sends the call; the callback gets start, the parsed response or the failure, then finish. */
    public final void send(P param, final ActivityWebServiceCallback callback) {
        callback.onStart();
        resolveUrl(param, new UiCallback(null) {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccessUi(Object object) {
                callback.onSuccess(object);
                callback.onFinish();
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                callback.onFailure(failure);
                callback.onFinish();
            }
        });
    }

    /**
     * Sends the request and hands the parsed response, or the failure, to the callback on the
     * main thread.
     */
    public void resolveUrl(P param, final UiCallback callback) {
        final Map<String, String> headers = buildHeaders(param);
        final String body = buildBody(param);
        final WebServiceFailure failure = new WebServiceFailure();
        final String boundary = "----" + UUID.randomUUID();
        String url = buildUrl(param);
        String query = getQueryString(param);
        if (url != null && query != null && !query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        final String requestUrl = url;
        StringRequest request = new StringRequest(toVolleyMethod(getHttpMethod()), url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Object result;
                        try {
                            result = GsonProvider.getGson().fromJson(response, getTypeArgument(1));
                        } catch (RuntimeException e) {
                            GsonParser.notifyParseError(requestUrl, response);
                            failure.setThrowable(e);
                            callback.onFailure(failure);
                            return;
                        }
                        callback.onSuccessUi(result);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        failure.setVolleyError(error);
                        if (failure.getResponse() != null) {
                            try {
                                failure.setResponseObject(GsonProvider.getGson().fromJson(failure.getResponse(), getTypeArgument(2)));
                            } catch (RuntimeException e) {
                                failure.setThrowable(e);
                            }
                        }
                        callback.onFailure(failure);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers != null ? headers : super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                switch (WebService.this.getBodyContentType()) {
                    case APPLICATION_JSON: return "application/json; charset=utf-8";
                    case MULTIPART_FORMDATA: return "multipart/form-data; boundary=" + boundary;
                    default: return super.getBodyContentType();
                }
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                if (body != null && WebService.this.getBodyContentType() == HttpBodyContentType.MULTIPART_FORMDATA) {
                    return toMultipart(body, boundary).getBytes();
                }
                return body != null ? body.getBytes() : super.getBody();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                callback.setNetworkResponse(response);
                return super.parseNetworkResponse(response);
            }
        };
        RequestQueueHolder.getRequestQueue().add(request);
    }

    /**
     * A type argument (1: L, 2: F) of WebService as this class binds it: type variables that
     * subclasses pass up (e.g. BaseApiRequest<P, L> extends BaseHeaders<P, L, Void>) are followed
     * down to the concrete class's own arguments.
     */
    private Type getTypeArgument(int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != null) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = clazz.getSuperclass().getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
            }
            if (clazz.getSuperclass() == WebService.class) {
                break;
            }
            clazz = clazz.getSuperclass();
        }
        Type type = bound.get(WebService.class.getTypeParameters()[index]);
        return type != null ? type : Object.class;
    }

    /** The name=value pairs of a form body as the parts of a multipart body between the boundary. */
    private static String toMultipart(String form, String boundary) {
        StringBuilder parts = new StringBuilder();
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                String[] field = pair.split("=", 2);
                parts.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                        .append(Uri.decode(field[0])).append("\"\r\n\r\n")
                        .append(field.length > 1 ? Uri.decode(field[1]) : "").append("\r\n");
            }
        }
        return parts.append("--").append(boundary).append("--\r\n").toString();
    }

    private static int toVolleyMethod(HttpMethod method) {
        switch (method) {
            case POST: return Request.Method.POST;
            case PUT: return Request.Method.PUT;
            case DELETE: return Request.Method.DELETE;
            case HEAD: return Request.Method.HEAD;
            case OPTIONS: return Request.Method.OPTIONS;
            case TRACE: return Request.Method.TRACE;
            case PATCH: return Request.Method.PATCH;
            default: return Request.Method.GET;
        }
    }
}
