/*
 * Adds a fixed X-MGToken header, plus os and timestamp query parameters, to the maps the
 * superclass builds for each request.
 */
package app.http.headers;

import webservice.BaseRequest;

import java.util.Map;

public abstract class BaseHeaders<P, L, E> extends BaseRequest<P, L, E> {

    private String timestamp;

    public BaseHeaders(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Map<String, String> getHeaders(P data) {
        Map<String, String> headers = super.getHeaders(data);
        headers.put("X-MGToken", "YOUR_MG_TOKEN");
        return headers;
    }

    @Override
    public Map<String, String> getParams(P data) {
        // Despite its name, this map holds query parameters, and timestamp is the value passed to
        // the constructor.
        Map<String, String> headers = super.getParams(data);
        headers.put("os", "android");
        headers.put("timestamp", timestamp);
        return headers;
    }

}
