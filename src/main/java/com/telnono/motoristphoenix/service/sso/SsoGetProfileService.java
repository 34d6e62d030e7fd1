/*
 * Describes the SSO profile request: a POST to the superclass URL with /profile appended, sending
 * the access token as the JSON body and the authorization value as a Basic header, and reading the
 * uid and SSO account from the reply. prepareParameters replaces the access token given to the
 * constructor with the one held by the stored SSO account, so that account must exist when it
 * runs.
 */
package com.telnono.motoristphoenix.service.sso;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.cynovia.common.json.JsonConverter;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

/**
 * The class that calls the get profile service.
 *
 */
public class SsoGetProfileService
        extends ScrollCallbacks<SsoGetProfileService.Parameter, SsoGetProfileService.Response> {

    @Override
    public final String getUrl(Parameter parameter) {
        return super.getUrl(parameter) + "/profile";
    }

    @Override
    public final HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final String getBody(Parameter parameter) {
        return JsonConverter.getInstance().toJson(parameter);
    }

    @Override
    public final void prepareParameters(Parameter parameter) {
        parameter.accessToken = SsoData.getSsoAccount().getAccessToken();
    }

    @Override
    public final Map getHeaders(Parameter parameter) {
        Map<String, String> map = super.getHeaders(parameter);
        // Put after the superclass headers are taken, so it replaces any entry the superclass
        // stored under the same key.
        map.put("authorization", "Basic " + parameter.authorization);
        return map;
    }

    /**
     * The response object.
     */
    public static class Response {
        /**
         * The uid.
         */
        @SerializedName("uid")
        private String uid;
        /**
         * The sso account.
         */
        @SerializedName("profile")
        private SsoAccount profile;

    }

    /**
     * The parameter object of the profile request.
     */
    public static class Parameter {

        /**
         * Transient, which Gson skips when serialising by default, so this value is sent in the
         * header rather than in the body.
         */
        @SerializedName("authorization")
        public transient String authorization;
        @SerializedName("accessToken")
        public String accessToken;

        /**
         * Constructor
         *
         * @param authorization The authorization token.
         * @param accessToken   The access token.
         */
        public Parameter(String authorization, String accessToken) {
            this.authorization = authorization;
            this.accessToken = accessToken;
        }
    }
}
