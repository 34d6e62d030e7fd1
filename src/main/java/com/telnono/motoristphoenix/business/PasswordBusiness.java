package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.loyalty.request.SetupPasswordRequest;

/**
 * Replaces the first (sent) password of a SmartOnline card by the user's own; on success the SOL user keeps the new one.
 */
public class PasswordBusiness {

    public static void setupPassword(final SetupPasswordRequest request, final ActivityWebServiceCallback callback) {
        new SolWebService<SmartOnlineErrorResponse>("setuppassword") {}.send(request, new ForwardingCallback<SmartOnlineErrorResponse>(callback) {
            @Override
            public void onSuccess(SmartOnlineErrorResponse result) {
                if (ZalmevoConfig.solUser != null) {
                    ZalmevoConfig.solUser.setPassword(request.getNewPassword());
                }
                callback.onSuccess(result);
            }
        });
    }
}
