/*
 * Describes the SSO token refresh request: a POST to the superclass URL with /refresh appended,
 * carrying the current access and refresh tokens as a JSON body and the api auth value as a Basic
 * Authorization header. prepareParameters loads both tokens from the stored SSO account, replacing
 * those given to the constructor, and the reply yields a token pair through Response.
 */
package com.telnono.motoristphoenix.service.sso;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.sso.SsoData;
import com.cynovia.common.json.JsonConverter;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

/**
 * This service refreshes the token.
 *
 */
public class SsoRefreshTokenService
        extends ScrollCallbacks<SsoRefreshTokenService.Parameter, SsoRefreshTokenService.Response> {

    @Override
    public final String getUrl(Parameter parameter) {
        return super.getUrl(parameter) + "/refresh";
    }

    @Override
    public final HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final Map getHeaders(Parameter parameter) {
        Map<String, String> map = super.getHeaders(parameter);
        // Put after the superclass headers are taken, so it replaces any entry already stored
        // under "Authorization".
        map.put("Authorization", "Basic " + parameter.apiAuth);
        return map;
    }

    @Override
    public final String getBody(Parameter parameter) {
        return JsonConverter.getInstance().toJson(parameter);
    }

    @Override
    public final void prepareParameters(Parameter parameter) {
        // Both tokens come from the same stored account, so SsoData must already hold one when
        // this runs.
        parameter.accessToken = SsoData.getSsoAccount().getAccessToken();
        parameter.refreshToken = SsoData.getSsoAccount().getRefreshToken();
    }


    /**
     * The response for the call.
     */
    public static class Response {
        /**
         * The access token.
         */
        @SerializedName("accessToken")
        private String accessToken;

        /**
         * The refresh token.
         */
        @SerializedName("refreshToken")
        private String refreshToken;

        public final String getAccessToken2() {
            return accessToken;
        }

        public final String getRefreshToken2() {
            return refreshToken;
        }
    }

    /**
     * The body of the call.
     */
    public static class Parameter {
        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("refreshToken")
        private String refreshToken;
        /**
         * Transient, so Gson's default rules keep it out of the JSON body; it reaches the server
         * only through the header.
         */
        private transient String apiAuth;

        /**
         * Constructor
         *
         * @param apiAuth      The api auth.
         * @param accessToken  The access token.
         * @param refreshToken The refresh token.
         */
        public Parameter(String apiAuth, String accessToken, String refreshToken) {
            this.apiAuth = apiAuth;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }


}
