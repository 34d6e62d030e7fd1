/*
 * Builds a GET request for the Accounts resource. It appends "Accounts" to the parent's base URL,
 * adds the authorization and anonymous user id from the credentials as headers, and asks for
 * UserBusinessGroup to be expanded in the query.
 */
package com.cynovia.common.service.robbins.accounts;

import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.common.service.robbins.credentials.AnonymousCredentials;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import java.util.Map;

@Method(value = HttpMethod.GET)
public class AccountsService extends RobbinsService<AnonymousCredentials, Object> {

    @Override
    public String getUrl(AnonymousCredentials param) {
        return super.getUrl(param) + "Accounts";
    }

    @Override
    public Map<String, String> getHeaders(AnonymousCredentials param) {
        Map<String, String> headers = super.getHeaders(param);
        headers.put("Authorization", param.getAuthorization());
        headers.put("GeneralUserId", param.getAnonymousUserId());
        return headers;
    }

    @Override
    public Map<String, String> getParams(AnonymousCredentials param) {
        Map<String, String> params = super.getParams(param);
        // This adds to the map returned by the parent rather than replacing it, so the parent's
        // own parameters are still sent.
        params.put("$expand", "UserBusinessGroup");
        return params;
    }
}
