package com.telnono.motoristphoenix.service.loyalty;

import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;

import app.business.AppConfigHelper;

/**
 * A call of the SmartOnline loyalty backend: the parameter object goes as a JSON POST to the path
 * under the loyalty host of the environment; error bodies are SmartOnlineErrorResponse. Subclass
 * it anonymously with the response type, e.g. {@code new SolWebService<SolUser>("customerinfo") {}}.
 * The paths are chosen here: the code names none.
 */
public abstract class SolWebService<L> extends WebService<Object, L, SmartOnlineErrorResponse> {

    private final String path;

    protected SolWebService(String path) {
        this.path = path;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public HttpBodyContentType getBodyContentType() {
        return HttpBodyContentType.APPLICATION_JSON;
    }

    @Override
    public String buildUrl(Object param) {
        return AppConfigHelper.getLoyaltyBaseUrl() + "/smartonline/" + path;
    }

    @Override
    public String buildBody(Object param) {
        return param != null ? GsonProvider.getGson().toJson(param) : "{}";
    }
}
