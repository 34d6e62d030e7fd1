/*
 * Sends the survey parameters as a POST to the survey endpoint. The URL, headers and body each
 * extend the inherited RobbinsService versions. The body is the parameter object serialized to
 * JSON, and the service expects no response body.
 */
package com.cynovia.common.service.jalrevio;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cynovia.common.AppState;
import json.gson.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsService;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import java.util.Map;

@Method(value = HttpMethod.POST)
public class RobbinsSurveyWebservice extends RobbinsService<RobbinsSurveyParam, Void> {

    @Override
    public String buildUrl(RobbinsSurveyParam data) {
        String resource = super.getApiUrl(data);
        // No separator is added, so the final path depends on how the inherited API URL ends.
        return resource + "Survey";
    }

    @Override
    public Map<String, String> buildHeaders(RobbinsSurveyParam data) {
        Map<String, String> headers = super.buildHeaders(data);
        // Needs non-null data, since the user id is read from it.
        headers.put("GeneralUserId", data.getAnonUserId());
        // Reads the global market when the request is built, so AppState.market must already be
        // set.
        headers.put("Market", AppState.market.getIsoCode());

        headers.put("RobbinsApplicationVersion", "1.0.0");

        return headers;
    }

    @Override
    public String serializeParameter(RobbinsSurveyParam data) {
        final Gson gson = GsonFactory.getGson();
        // Routes through GsonInstrumentation when the instance is a Gson.
        final String json = !(gson instanceof com.google.gson.Gson)
                ? gson.toJson(data)
                : GsonInstrumentation.toJson((com.google.gson.Gson) gson,data);
        // The body is logged at error level under this tag.
        Logger.error("GetRobbinsSurveyWebservice", "body: " + json);
        // The returned body is serialized again with a fresh Gson instance
        final Gson bodyGson = GsonFactory.getGson();
        return !(bodyGson instanceof com.google.gson.Gson)
                ? bodyGson.toJson(data)
                : GsonInstrumentation.toJson((com.google.gson.Gson) bodyGson, data);
    }
}
