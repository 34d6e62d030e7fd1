package webservice;

import android.net.Uri;

import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.util.HashMap;
import java.util.Map;

import app.garrotia.GarroTia;
import error.ApiError;

/**
 * A web service whose URL and body may also be given as buildRequestUrl / serializeParameter,
 * with extra request parameters, and whose result can go to a {@link GarroTia}.
 */
public class BaseRequest<P, L, E> extends WebService<P, L, E> {

    @Override
    public String buildUrl(P param) {
        return buildRequestUrl(param);
    }

    public String buildRequestUrl(P param) {
        return super.buildUrl(param);
    }

    @Override
    public String buildBody(P param) {
        return serializeParameter(param);
    }

    public String serializeParameter(P param) {
        return super.buildBody(param);
    }

    /**
     * Seconds a response may be reused. Requests here always go to the network; nothing caches.
     */
    public Integer getCacheTime() {
        return null;
    }

    /**
     * For GET and HEAD requests, the parameters from getParams, URL-encoded; entries without a value are
     * left out.
     */
    @Override
    public String getQueryString(P param) {
        if (getHttpMethod() != HttpMethod.GET && getHttpMethod() != HttpMethod.HEAD) {
            return null;
        }
        Map<String, String> params = getParams(param);
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            }
        }
        return query.toString();
    }

    public Map<String, String> getParams(P param) {
        return new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public void execute(P param, final GarroTia<L> callback) {
        callback.onStart();
        resolveUrl(param, new UiCallback(callback) {
            @Override
            public void onSuccessUi(Object object) {
                callback.setResponse(getNetworkResponse());
                callback.onResponse((L) object, false);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                // The error keeps the exception of a response that did not parse, and the parsed
                // error body of one that did.
                ApiError error = callback.buildError(null, failure.getVolleyError());
                error.setException(failure.getThrowable());
                error.setErrorResponse(failure.getResponseObject());
                callback.callOnFailureAndFinish(null, failure.getResponse(), error);
            }
        });
    }
}
