/*
 * Posts a survey parameter object as JSON, with POST taken from the class annotation that
 * ApiRequest resolves. It adds the user id, the market ISO code and a fixed version header to the
 * inherited headers. The url is the inherited API url followed by Survey.
 */
package app.survey.network;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.common.service.jalrevio.RobbinsSurveyParam;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import app.log.Logger;
import app.session.AppSession;
import json.gson.GsonFactory;
import request.annotations.HttpMethodAnnotation;

@Instrumented
@HttpMethodAnnotation(HttpMethod.POST)
public class RobbinsSurveyWebservice extends RobbinsService<RobbinsSurveyParam, Void>
{
    @Override
    public Map<String, String> getHeaders(RobbinsSurveyParam param)
    {
        Map<String, String> headers = super.getHeaders(param);
        headers.put("GeneralUserId", param.getAnonUserId());
        headers.put("Market", AppSession.getMarket().getIsoCode());
        headers.put("RobbinsApplicationVersion", "1.0.0");
        return headers;
    }

    @Override
    public String getBody(RobbinsSurveyParam param)
    {
        // The body is written to the error log before the same serialization is returned.
        Logger.logError("GetRobbinsSurveyWebservice", "body: " + GsonFactory.getGson().toJson(param));
        return GsonFactory.getGson().toJson(param);
    }

    @Override
    public String getUrl(RobbinsSurveyParam param)
    {
        return super.getApiUrl(param) + "Survey";
    }
}
