package com.cynovia.common.business.sso;

import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SSO server to e-mail a temporary password to the address of the params.
 */
public class SSOPasswordResetApi {

    public static void resetPassword(SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", params.getEmail());
        } catch (JSONException e) {
            //must catch exception
        }
        SSOBusinessService.send("password_reset", body.toString(), params, callback);
    }
}
