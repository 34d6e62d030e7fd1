package app.auth;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import request.annotations.BodyContentType;
import request.annotations.HttpMethodAnnotation;
import ralrono.request.ApiRequest;

/**
 * Exchanges the authorization code of a social sign-in for the account's tokens. The parameter
 * carries the code and the client id and secret of the login type.
 */
@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@HttpMethodAnnotation(HttpMethod.POST)
public class RobbinsTokenRequest extends FormRequest<RobbinsAuthorization, RobbinsAuthorization> {

    /** Where the sign-in page sends the code back to. */
    public static final String REDIRECT_URI = "http-com-example-oauthpoc://callback";

    @Override
    public String getBody(RobbinsAuthorization authorization) {
        String body = "client_id=" + authorization.getClientId();
        body += "&code=" + authorization.getAuthorizationCode();
        body += "&grant_type=authorization_code";
        body += "&redirect_uri=" + REDIRECT_URI;
        body += "&client_secret=" + encode(authorization.getClientSecret());
        return body;
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getUrl(RobbinsAuthorization authorization) {
        return ApiRequest.getAuthUrl() + "/token";
    }
}
