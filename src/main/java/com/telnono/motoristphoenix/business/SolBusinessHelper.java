/*
 * Sends a change-email request to the loyalty backend's "changeemail" service and, when the call
 * succeeds, copies the requested address onto the SOL user cached in ZalmevoConfig before passing
 * the result on. Only onSuccess is overridden; the other callback events are left to
 * ForwardingCallback.
 */
package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.loyalty.changeemail.ChangeEmailRequest;

/**
 * Changes the e-mail address of the signed-in SmartOnline card; on success the SOL user keeps the new one.
 */
public class SolBusinessHelper {

    public static void changeEmail(final ChangeEmailRequest request, final ActivityWebServiceCallback callback) {
        new SolWebService<SmartOnlineErrorResponse>("changeemail") {}.send(request, new ForwardingCallback<SmartOnlineErrorResponse>(callback) {
            @Override
            public void onSuccess(SmartOnlineErrorResponse result) {
                // With no SOL user cached, nothing is updated locally, but the caller is still
                // told of success.
                if (ZalmevoConfig.solUser != null) {
                    ZalmevoConfig.solUser.setEmail(request.getNewEmail());
                }
                // The cached user is updated first, so the caller's success handler already sees
                // the new address on ZalmevoConfig.solUser.
                callback.onSuccess(result);
            }
        });
    }
}
