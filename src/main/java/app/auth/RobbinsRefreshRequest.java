/*
 * Describes a POST that sends a form-encoded refresh-token grant to the auth server's token
 * endpoint. It takes a RobbinsAuthorization as input and declares the same type as its result.
 */
package app.auth;

import com.cynovia.common.model.robbins.RobbinsAuthorization;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;

import request.annotations.BodyContentType;
import request.annotations.HttpMethodAnnotation;
import ralrono.request.ApiRequest;

@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@HttpMethodAnnotation(HttpMethod.POST)
public class RobbinsRefreshRequest extends FormRequest<RobbinsAuthorization, RobbinsAuthorization>{


    @Override
    public String getBody(RobbinsAuthorization robbinsAuthorization) {
        // Fields are joined with & in a fixed order, giving
        // client_id=…&refresh_token=…&grant_type=refresh_token&client_secret=…. The refresh token
        // and client secret pass through RobbinsTokenRequest.encode, while the client id is
        // appended as returned.
        String body = "client_id=" + robbinsAuthorization.getClientId();
        body += "&refresh_token=" + RobbinsTokenRequest.encode(robbinsAuthorization.getRefreshToken());
        body += "&grant_type=refresh_token";
        body += "&client_secret=" + RobbinsTokenRequest.encode(robbinsAuthorization.getClientSecret());
        return body;
    }

    @Override
    public String getUrl(RobbinsAuthorization responseType) {
        return ApiRequest.getAuthUrl()+"/token";
    }

}
