/*
 * Describes a POST request that ends a loyalty membership. The Parameter body is turned into JSON
 * by the shared Gson instance, and the request URL is built from getLoyaltyApiUrl plus a fixed
 * termination path. The base host depends on the app's environment group, but a stored
 * "apim_base_url" preference takes priority. The reply is read into SSODeleteUserResponse, which
 * exposes only a message.
 */
package com.telnono.motoristphoenix.service.sso;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.mgcommon.webservice.HttpMethod;

import app.session.AppEnvironment;
import webservice.BaseRequest;
import request.annotations.HttpMethodAnnotation;

import json.gson.GsonFactory;

@HttpMethodAnnotation(HttpMethod.POST)
public class SSODeleteUserWebService extends BaseRequest<SSODeleteUserWebService.Parameter, SSODeleteUserWebService.SSODeleteUserResponse, SSODeleteUserWebService.Parameter> {

    @Override
    public String serializeParameter(Parameter parameter) {
        return GsonFactory.getGson().toJson(parameter);
    }

    @Override
    public String buildRequestUrl(Parameter parameter) {
        return getLoyaltyApiUrl() + "/b2c/v1/b2capi/membershiptermination";
    }

    /**
     * Starts from the production host, switches to the UAT host for the PRE and UAT groups and to
     * the SIT host for QA, and keeps the default for any other group. A value saved under
     * "apim_base_url" in the private "ssoInfoDomain" preferences replaces all of these.
     * "/loyaltyapi" is appended either way, so QA with nothing saved gives the SIT host followed
     * by /loyaltyapi.
     */
    public static String getLoyaltyApiUrl() {
        String url = "https://retailapi.example";
        switch (AppEnvironment.app.getGroup()) {
            case PRE:
            case UAT:
                url = "https://retailapi-uat.example";
                break;
            case QA:
                url = "https://retailapi-sit.example";
                break;
        }
        SharedPreferences sp = PhoenixApplication.getInstance().getSharedPreferences("ssoInfoDomain", Context.MODE_PRIVATE );
        return  sp.getString("apim_base_url", url) + "/loyaltyapi";
    }

    public static class Parameter{
        @SerializedName("device_fingerprint")
        String device_fingerprint;
        @SerializedName("operating_sys_version")
        String operating_sys_version;
        @SerializedName("token")
        String token;
        @SerializedName("source")
        String source = "app";

        public void setDeviceFingerprint(String fingerprint) {
            this.device_fingerprint = fingerprint;
        }

        public void setOperatingSysVersion(String operating_sys_version) {
            this.operating_sys_version = operating_sys_version;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public static class SSODeleteUserResponse {

        private String  message;

        public String getMessage() {
            return message;
        }
    }
}
