package com.cynovia.mgcommon.webservice;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cynovia.mgcommon.webservice.annotation.Method;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.network.RequestQueueHolder;

/**
 * A web service call: P is the parameter, L the response parsed from JSON, F the error body.
 * Subclasses give the URL, headers and body (getX, which default to buildX); the HTTP method
 * comes from getHttpMethod, by default the class's {@link Method} annotation or GET.
 */
public class WebService<P, L, F> {

    public String buildUrl(P param) {
        return null;
    }

    public Map<String, String> buildHeaders(P param) {
        return new HashMap<>();
    }

    public String buildBody(P param) {
        return null;
    }

    public String getUrl(P param) {
        return buildUrl(param);
    }

    public Map<String, String> getHeaders(P param) {
        return buildHeaders(param);
    }

    public String getBody(P param) {
        return buildBody(param);
    }

    public HttpBodyContentType getBodyContentType() {
        return HttpBodyContentType.X_WWW_FORM_URLENCODED;
    }

    public HttpMethod getHttpMethod() {
        Method method = getClass().getAnnotation(Method.class);
        return method != null ? method.value() : HttpMethod.GET;
    }

    /**
     * Sends the request and hands the parsed response, or the failure, to the callback on the
     * main thread.
     */
    public void resolveUrl(P param, final UiCallback callback) {
        final Map<String, String> headers = getHeaders(param);
        final String body = getBody(param);
        final WebServiceFailure failure = new WebServiceFailure();
        StringRequest request = new StringRequest(toVolleyMethod(getHttpMethod()), getUrl(param),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Object result;
                        try {
                            result = GsonProvider.getGson().fromJson(response, getTypeArgument(1));
                        } catch (RuntimeException e) {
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
                    case MULTIPART_FORMDATA: return "multipart/form-data";
                    default: return super.getBodyContentType();
                }
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return body != null ? body.getBytes() : super.getBody();
            }
        };
        RequestQueueHolder.getRequestQueue().add(request);
    }

    /**
     * A type argument (1: L, 2: F) of the nearest generic superclass that has three.
     */
    private Type getTypeArgument(int index) {
        Class<?> clazz = getClass();
        while (!(clazz.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments().length < 3) {
            clazz = clazz.getSuperclass();
        }
        return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[index];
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
