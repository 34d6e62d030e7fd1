/*
 * PUT service that saves location filter settings for an anonymous user. RobbinsService supplies
 * the base headers and API URL. This class adds user, market and version headers, points the URL
 * at LocationFilterSetting keyed by the formatted user id, and sends the parameter as JSON.
 */
package app.robbins;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.common.service.robbins.ralvetor.RobbinsFiltersParam;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import app.log.Logger;
import app.session.AppSession;
import request.annotations.HttpMethodAnnotation;
import json.gson.GsonFactory;

@HttpMethodAnnotation(HttpMethod.PUT)
@Instrumented
public class RobbinsFilterPutService extends RobbinsService<RobbinsFiltersParam, Void> {

    @Override
    public Map<String, String> getHeaders(final RobbinsFiltersParam param){
        // The map from super must be mutable for the puts below, and each put replaces any header
        // of the same name.
        Map<String, String> headers = super.getHeaders(param);
        headers.put("GeneralUserId", param.getAnonUserId());
        headers.put("Market", AppSession.getMarket().getIsoCode());
        headers.put("RobbinsApplicationVersion", "1.0.0");
        return headers;
    }

    @Override
    public String getUrl(final RobbinsFiltersParam param) {
        // No separator is added between these parts, so the URL is exactly api URL +
        // "LocationFilterSetting" + formatted id.
        return super.getApiUrl(param)
                + "LocationFilterSetting"
                + RobbinsService.formatGuid(param.getAnonUserId());
    }

    @Override
    public String getBody(final RobbinsFiltersParam param) {
        Gson gson = GsonFactory.getGson();
        // The parameter is serialized twice with GsonFactory's Gson: once for this log line and
        // once for the returned body.
        Logger.logError("GetRobbinsFilterWebService", "body: " + GsonInstrumentation.toJson(gson,param));
        return GsonInstrumentation.toJson(GsonFactory.getGson(), param);
    }
}
