/*
 * Sends a PUT request to the terms-and-conditions endpoint for one guid. The payload goes out as
 * JSON and the response is read as a RobbinsFlag.
 */
package com.cynovia.common.service.robbins.terms;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import json.gson.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

@Method(HttpMethod.PUT)
public class SetTermsAndConditionsWebService
        extends TermsAndConditionsWebServiceBase<CreateTermsParams, RobbinsFlag> {

    @Override
    public String buildUrl(CreateTermsParams payload) {
        // When the payload is null, null is passed to formatGuid instead of calling getGuid on it.
        return super.buildUrl(payload) + formatGuid(payload != null ? payload.getGuid() : null);
    }

    @Override
    public String serializeParameter(CreateTermsParams payload) {
        Gson gson = GsonFactory.getGson();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, payload) : gson.toJson(payload);
    }
}
