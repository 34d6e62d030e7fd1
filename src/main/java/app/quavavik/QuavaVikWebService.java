/*
 * Builds a POST request to the UserPromotions path of the Robbins API. The headers are the base
 * service's headers plus the anonymous user id and a fixed application version. The body is the
 * parameter object serialized to JSON with the shared Gson.
 */
package app.quavavik;

import com.google.gson.Gson;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.common.service.robbins.news.QuavaVikParam;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import app.log.Logger;

import json.gson.GsonFactory;

import request.annotations.HttpMethodAnnotation;

@HttpMethodAnnotation(HttpMethod.POST)
public class QuavaVikWebService extends RobbinsService<QuavaVikParam, Void> {

    @Override
    public Map<String, String> buildHeaders(QuavaVikParam param) {
        // The map from super.buildHeaders is changed in place, so it must be modifiable.
        Map<String, String> headers = super.buildHeaders(param);
        headers.put("GeneralUserId",param.getAnonUserId());
        headers.put("RobbinsApplicationVersion","1.0.0");

        return headers;
    }

    @Override
    public String buildBody(QuavaVikParam param) {
        Gson gson = GsonFactory.getGson();

        // The parameter is serialized twice, once for the error-level log line and once for the
        // returned body.
        Logger.logError("GetQuavaVikWebService", "body: " + gson.toJson(param));
        return gson.toJson(param);
    }

    @Override
    public String buildUrl(QuavaVikParam param) {
        return super.getApiUrl(param) + "UserPromotions";
    }
}
