package com.cynovia.common.service.vehicle;

import com.cynovia.common.service.apigee.Fault;
import com.google.gson.JsonObject;

import java.util.Map;

import ralrono.request.ApiRequest;

/**
 * GET on the lubricant-match vehicle catalogue (equipment types, families, makes, models,
 * vehicles); the answer keeps its "data" member for the caller to read.
 */
public class VehicleCatalogueRequest extends ApiRequest<VehicleCatalogueRequest.Param, JsonObject, Fault> {

    public static class Param {
        final String path;
        final Map<String, String> query;

        public Param(String path, Map<String, String> query) {
            this.path = path;
            this.query = query;
        }
    }

    @Override
    public String getUrl(Param param) {
        return ApiRequest.getBaseUrl() + "/ralrono/v2/lubematch/" + param.path;
    }

    @Override
    public Map<String, String> getParams(Param param) {
        Map<String, String> params = super.getParams(param);
        if (param.query != null) {
            params.putAll(param.query);
        }
        return params;
    }
}
