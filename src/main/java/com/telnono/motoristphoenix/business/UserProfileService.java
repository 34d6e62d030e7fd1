/*
 * Sends the SSO account as a JSON PUT to the ScrollCallbacks base URL plus "/profile/" and the
 * general user id, authorized with the account's own access token. Each update builds a fresh
 * instance because the user id is held in a final field. The four overrides extend or replace what
 * ScrollCallbacks supplies for the URL, HTTP method, headers and body.
 */
package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.service.sso.ScrollCallbacks;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

/**
 * Saves the user's SSO profile (the whole account: profile, Drive, market) on the SSO server.
 */
public class UserProfileService extends ScrollCallbacks<SsoAccount, Object> {

    /**
     * Read only by getUrl, where it selects which profile the PUT targets.
     */
    private final String generalUserId;

    private UserProfileService(String generalUserId) {
        this.generalUserId = generalUserId;
    }

    public static void updateProfile(String generalUserId, SsoAccount account, final ActivityWebServiceCallback<Object> callback) {
        new UserProfileService(generalUserId).send(account, callback);
    }

    @Override
    public String getUrl(SsoAccount account) {
        // Example: a base URL B and the id "u1" give B + "/profile/u1".
        return super.getUrl(account) + "/profile/" + generalUserId;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public Map<String, String> getHeaders(SsoAccount account) {
        // The base headers are kept and added to, so the map the base class returns must be
        // mutable.
        Map<String, String> headers = super.getHeaders(account);
        headers.put("authorization", "Bearer " + account.getAccessToken());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public String getBody(SsoAccount account) {
        // The JSON body matches the Content-Type header set in getHeaders.
        return account.toJson();
    }
}
