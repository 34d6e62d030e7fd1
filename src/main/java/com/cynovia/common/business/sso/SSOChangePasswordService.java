/*
 * Builds the change-password JSON from the params and hands it to SSOBusinessService.send for the
 * "password" endpoint, together with the params and callback.
 */
package com.cynovia.common.business.sso;

import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

/**
 * Replaces the (temporary) password of the SSO account.
 */
public class SSOChangePasswordService {

    public static void changePassword(SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        SSOBusinessService.send("password", params.changePasswordToJSONString(), params, callback);
    }
}
