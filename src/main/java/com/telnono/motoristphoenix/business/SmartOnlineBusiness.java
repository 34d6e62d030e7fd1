/*
 * Sends the password change to the SmartOnline changepassword endpoint. On success it copies the
 * new password into ZalmevoConfig.solUser and then passes the response on.
 */
package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.loyalty.request.ChangePassCall;

/**
 * Changes the password of the signed-in SmartOnline card; on success the SOL user keeps the new one.
 */
public class SmartOnlineBusiness {

    public static void changePassword(final ChangePassCall request, final ActivityWebServiceCallback callback) {
        // Only onSuccess is overridden here, and the other events go through ForwardingCallback as
        // it defines them.
        new SolWebService<SmartOnlineErrorResponse>("changepassword") {}.send(request, new ForwardingCallback<SmartOnlineErrorResponse>(callback) {
            @Override
            public void onSuccess(SmartOnlineErrorResponse result) {
                // With no SOL user signed in, the response is still passed on and only the stored
                // password update is skipped.
                if (ZalmevoConfig.solUser != null) {
                    ZalmevoConfig.solUser.setPassword(request.getNewPassword());
                }
                // The stored password is updated first, so the callback already sees the new one.
                callback.onSuccess(result);
            }
        });
    }
}
