package com.cynovia.mgcommon.webservice.request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request sent to a web service: its URL, the type its response is parsed to, and the web
 * service it was made for (the response template, whose type arguments name the failure model).
 *
 * @param <T> the response type
 */
public class Request<T> {

    private final String url;
    private final Type responseType;
    private final Object responseTemplate;

    public Request(String url, Type responseType, Object responseTemplate) {
        this.url = url;
        this.responseType = responseType;
        this.responseTemplate = responseTemplate;
    }

    public String getUrl() {
        return url;
    }

    public Object getResponseTemplate() {
        return responseTemplate;
    }

    public boolean isParameterized() {
        return responseType instanceof ParameterizedType;
    }

    public Type getParameterizedType() {
        return responseType;
    }

    public Class<?> getRawType() {
        return (Class<?>) (isParameterized() ? ((ParameterizedType) responseType).getRawType() : responseType);
    }

    @Override
    public String toString() {
        return "Request " + url;
    }
}
