/*
 * Sends CreateTermsParams as a PUT to the terms endpoint: the URL is the terms base path followed
 * by the record's formatted guid, and the body is the Gson JSON of the params.
 */
package com.cynovia.common.service.robbins.terms;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.webservice.HttpMethod;

import request.annotations.HttpMethodAnnotation;
import json.gson.GsonFactory;

@Instrumented
@HttpMethodAnnotation(HttpMethod.PUT)
public class CreateTermsRequest extends TermsEndpointBase<CreateTermsParams, RobbinsFlag> {

    @Override
    public String buildUrl(CreateTermsParams params ) {
        return super.getApiUrl(params) + RobbinsService.formatGuid(params != null ? params.getGuid() : null);
    }

    @Override
    public String serializeParameter(CreateTermsParams params) {
        Gson gson = GsonFactory.getGson();
        // Any non-null Gson instance takes the GsonInstrumentation path, New Relic's traced
        // wrapper around toJson.
        return !(gson instanceof Gson) ? gson.toJson(params) : GsonInstrumentation.toJson(gson, params);
    }

}
