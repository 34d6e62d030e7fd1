/*
 * Describes the SSO API authentication request: a POST to the superclass URL with /api_auth
 * appended, whose JSON body carries a single digest picked by the current environment group, and
 * whose reply is read into Response for its api token. No input is needed, so the parameter type
 * is Void and prepareParameters does nothing.
 */
package com.telnono.motoristphoenix.service.sso;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.AppConfig;
import com.cynovia.common.Environment;
import com.cynovia.common.json.JsonConverter;
import com.cynovia.mgcommon.webservice.HttpMethod;

/**
 * This class consumes the api token auth for SSO.
 *
 */
public class SsoApiAuthService extends ScrollCallbacks<Void, SsoApiAuthService.Response> {


    @Override
    public String getUrl(Void aVoid) {
        return super.getUrl(aVoid) + "/api_auth";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getBody(Void params) {
        SsoDigest ssoDigest;
        // QA, UAT and PROD each get their own digest; any other environment group falls back to
        // the same digest as QA.
        if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.QA) {
            ssoDigest = new SsoDigest("QA_SSO_DIGEST_PLACEHOLDER");
        } else if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.UAT) {
            ssoDigest = new SsoDigest("UAT_SSO_DIGEST_PLACEHOLDER");
        } else if (AppConfig.environment.getGroup() == Environment.EnvironmentGroup.PROD) {
            ssoDigest = new SsoDigest("PROD_SSO_DIGEST_PLACEHOLDER");
        } else {
            ssoDigest = new SsoDigest("QA_SSO_DIGEST_PLACEHOLDER");
        }
        // The shared JSON converter turns SsoDigest into an object with the one "digest" key.
        return JsonConverter.getInstance().toJson(ssoDigest);
    }

    @Override
    public void prepareParameters(Void params) {
        // Nothing to prepare.
    }

    /**
     * The response object.
     */
    public static class Response {
        @SerializedName("status")
        private String status;
        /**
         * Read from the "api_token" key; the status value is stored too but has no getter.
         */
        @SerializedName("api_token")
        private String apiToken;

        /**
         * The api token.
         *
         * @return The api token.
         */
        public final String getApiToken() {
            return apiToken;
        }
    }

    /**
     * The object to post the digest.
     */
    private static class SsoDigest {
        @SerializedName("digest")
        private String digest;

        /**
         * Constructor
         *
         * @param digest The generated digest.
         */
        public SsoDigest(String digest) {
            this.digest = digest;
        }

    }



}
