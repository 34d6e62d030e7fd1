package com.cynovia.common.business.sso;

import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

/**
 * Asks the SSO server to send the account activation e-mail again.
 */
public class SSOActivationEmailApi {

    public static void sendActivationEmail(SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        SSOBusinessService.send("activation", params.sendNewActivationToJsonString(), params, callback);
    }
}
