/*
 * Requests user info from the SSO service with a bearer token. The token is stored as a full
 * Authorization header value and sent with a form content type and an empty body. The URL is built
 * from the SSO base rather than the APIM sites path, and the POST method comes from the class
 * annotation.
 */
package com.telnono.motoristphoenix.service.alvovio;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import app.business.AppConfigHelper;

import request.annotations.HttpMethodAnnotation;

@HttpMethodAnnotation(HttpMethod.POST)
public class CpUserInfoWebService extends CpBaseWebService<CpUserInfoWebService.Parameter, CpUserInfoResponse> {
    public static class Parameter {

        @SerializedName("Authorization")
        String authorization;

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String accessToken) {
            // Stores the value with the "Bearer " prefix already in place, so getHeaders can send
            // it unchanged.
            this.authorization = new StringBuilder("Bearer ").append(accessToken).toString();
        }
    }

    @Override
    public Map<String, String> getHeaders(Parameter parameter) {
        Map<String, String> headers = super.getHeaders(parameter);
        headers.put("authorization", parameter.getAuthorization());
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public String getBody(Parameter parameter) {
        return "";
    }

    @Override
    public String getUrl(Parameter params) {
        // Keeps only the scheme and authority of the SSO base URL; any path the base URL has is
        // replaced by /userinfo.
        Uri uri = Uri.parse(getBaseUrl());
        return new Uri.Builder().scheme(uri.getScheme())
                .encodedAuthority(uri.getEncodedAuthority())
                .appendPath("userinfo")
                .build()
                .toString();
    }

    private String getBaseUrl() {
        return AppConfigHelper.getSsoBaseUrl();
    }
}
