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
 * Form-encoded POST that trades a refresh token for new tokens at the auth server's /token
 * endpoint.
 */
@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@HttpMethodAnnotation(HttpMethod.POST)
public class RobbinsRefreshRequest extends FormRequest<RobbinsAuthorization, RobbinsAuthorization>{


    @Override
    public String getBody(RobbinsAuthorization robbinsAuthorization) {
        String body = "client_id=" + robbinsAuthorization.getClientId();
        body += "&refresh_token=" + encode(robbinsAuthorization.getRefreshToken());
        body += "&grant_type=refresh_token";
        body += "&client_secret=" + encode(robbinsAuthorization.getClientSecret());
        return body;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getUrl(RobbinsAuthorization responseType) {
        return ApiRequest.getAuthUrl()+"/token";
    }

}
