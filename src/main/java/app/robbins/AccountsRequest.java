/*
 * Builds a GET request for the Accounts endpoint. The URL is the base API URL plus Accounts, and
 * the base params and headers gain an expand of UserBusinessGroup and the caller's Authorization
 * and GeneralUserId values.
 */
package app.robbins;

import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.Map;

import app.request.AccountCredentials;
import request.annotations.HttpMethodAnnotation;

@HttpMethodAnnotation(HttpMethod.GET)
public class AccountsRequest extends RobbinsService<AccountCredentials, RobbinsAccount> {

    @Override
    public Map<String, String> getParams(AccountCredentials credentials) {
        Map<String, String> map = super.getParams(credentials);

        map.put("$expand", "UserBusinessGroup");

        return map;
    }

    @Override
    public Map<String, String> getHeaders(AccountCredentials credentials) {
        Map<String, String> map = super.getHeaders(credentials);

        // Both header values come straight from the credentials; the base headers are kept, and
        // these two names overwrite any same-named entries.
        map.put("Authorization", credentials.getAuthorization());
        map.put("GeneralUserId", credentials.getGeneralUserId());

        return map;
    }


    @Override
    public String getUrl(AccountCredentials body) {
        return super.getApiUrl(body) + "Accounts";
    }
}
