/*
 * Sends a refresh-token grant as a form-encoded POST to the auth URL's /token path. The body
 * carries the client id, refresh token and client secret from the given authorization, each one
 * URL-encoded.
 */
package com.cynovia.common.service.robbins.auth;

import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.common.service.apigee.ApigeeService;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import request.annotations.BodyContentType;
import com.cynovia.mgcommon.webservice.annotation.Method;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Method(value = HttpMethod.POST)
@BodyContentType(value = HttpBodyContentType.X_WWW_FORM_URLENCODED)
public class RefreshTokenService extends RobbinsRequest<RobbinsAuthorization, RobbinsAuthorization> {

    @Override
    public String getUrl(RobbinsAuthorization data) {
        return ApigeeService.getAuthUrl() + "/token";
    }

    @Override
    public String getBody(RobbinsAuthorization data) {
        String body = "";

        // Each value goes through encode, so an & or = inside a token or secret cannot split or
        // break the form fields.
        body += "client_id=" + encode(data.getClientId());
        body += "&refresh_token=" + encode(data.getRefreshToken());
        body += "&grant_type=refresh_token";
        body += "&client_secret=" + encode(data.getClientSecret());

        return body;
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text "null" rather than throwing. UTF-8
            // is a charset every Java runtime must support, so the catch only rethrows the checked
            // exception.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
