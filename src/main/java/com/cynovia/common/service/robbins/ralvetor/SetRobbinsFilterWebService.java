/*
 * Sends a PUT request that stores location filter settings for an anonymous user. The URL, headers
 * and JSON body are each built from the same RobbinsFiltersParam, starting from what
 * RobbinsService supplies.
 */
package com.cynovia.common.service.robbins.ralvetor;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cynovia.common.AppState;
import json.gson.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsService;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import java.util.Map;

@Method(HttpMethod.PUT)
public class SetRobbinsFilterWebService extends RobbinsService<RobbinsFiltersParam, Void> {

    @Override
    public String buildUrl(RobbinsFiltersParam param) {
        // The path is the RobbinsService base URL, then the literal LocationFilterSetting, then
        // the user id as formatted by formatGuid.
        return super.buildUrl(param) + "LocationFilterSetting" + formatGuid(param.getAnonUserId());
    }

    @Override
    public Map<String, String> buildHeaders(RobbinsFiltersParam param) {
        // Entries are added to the map returned by the superclass, so that map must be mutable.
        Map<String, String> headers = super.buildHeaders(param);
        headers.put("GeneralUserId", param.getAnonUserId());
        // The market code comes from the global AppState, so it must be set before this request is
        // built.
        headers.put("Market", AppState.market.getIsoCode());
        headers.put("RobbinsApplicationVersion", "1.0.0");
        return headers;
    }

    @Override
    public String serializeParameter(RobbinsFiltersParam robbinsFiltersParam) {
        Gson gson = GsonFactory.getGson();
        // The JSON body is logged before it is returned.
        Logger.error("GetRobbinsFilterWebService", "body: "+ (gson instanceof Gson ? GsonInstrumentation.toJson(gson, robbinsFiltersParam) : gson.toJson(robbinsFiltersParam)));

        // The body is serialized a second time for the return value.
        gson = GsonFactory.getGson();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, robbinsFiltersParam) : gson.toJson(robbinsFiltersParam);
    }
}
