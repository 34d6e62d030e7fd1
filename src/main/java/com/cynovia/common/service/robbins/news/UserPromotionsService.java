/*
 * Posts a QuavaVikParam as a JSON body to the UserPromotions path under the parent's base URL. The
 * anonymous user id and a fixed application version are added as headers. The body is serialized
 * twice with the factory Gson: once for a log line and once for the returned value.
 */
package com.cynovia.common.service.robbins.news;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import json.gson.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsService;
import app.log.Logger;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import java.util.Map;

/**
 * Get News from Robbins
 */
@Method(value = HttpMethod.POST)
public class UserPromotionsService extends RobbinsService<QuavaVikParam, Object> {

    @Override
    public String getUrl(QuavaVikParam data) {
        return super.getUrl(data) + "UserPromotions";
    }

    @Override
    public String getBody(QuavaVikParam data) {
        Gson gson = GsonFactory.getGson();
        String json = "";
        // The instanceof test chooses between plain Gson serialization and the New Relic
        // instrumented call; both produce the JSON text of data.
        if (!(gson instanceof Gson)) json = gson.toJson(data);
        else json = GsonInstrumentation.toJson(gson, data);

        Logger.error("GetQuavaVikWebService", "body: " + json);

        Gson gson1 = GsonFactory.getGson();
        if (!(gson1 instanceof Gson)) return gson1.toJson(data);
        return GsonInstrumentation.toJson(gson1, data);
    }

    @Override
    public Map<String, String> getHeaders(QuavaVikParam data) {
        Map<String, String> headers = super.getHeaders(data);
        headers.put("GeneralUserId", data.getAnonUserId());
        // The version header is a fixed string and is not read from the running app.
        headers.put("RobbinsApplicationVersion", "1.0.0");
        return headers;
    }
}
