/*
 * Forwards the registration parameters and callback straight to SSOBusinessService.register,
 * adding no checks or state of its own.
 */
package com.cynovia.common.business.account;

import com.cynovia.common.business.sso.SSOBusinessService;
import com.cynovia.common.model.login.SSOEnvironmentBodyAndParams;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

/**
 * Creates a new SSO account from the registration form.
 */
public class SSORegistrationApi {

    public static void register(SSOEnvironmentBodyAndParams params, ActivityWebServiceCallback callback) {
        SSOBusinessService.register(params, callback);
    }
}
