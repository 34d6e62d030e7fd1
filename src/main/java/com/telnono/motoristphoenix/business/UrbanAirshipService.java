/*
 * Asks the loyalty backend's "urbanairship/userid" service for the user id tied to the given
 * params, stores it on the SOL user cached in ZalmevoConfig and then reports success. Only
 * onSuccess is overridden; the other callback events are left to ForwardingCallback.
 */
package com.telnono.motoristphoenix.business;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.urbanairship.UrbanAirshipParams;
import com.telnono.motoristphoenix.service.urbanairship.userid.GetUserUserIdWrapper;

/**
 * The Urban Airship user of the signed-in loyalty card, asked from the loyalty backend and kept on
 * the SOL user.
 */
public class UrbanAirshipService {

    public static void fetchUrbanAirshipUser(UrbanAirshipParams params, final ActivityWebServiceCallback callback) {
        new SolWebService<GetUserUserIdWrapper>("urbanairship/userid") {}.send(params, new ForwardingCallback<GetUserUserIdWrapper>(callback) {
            @Override
            public void onSuccess(GetUserUserIdWrapper result) {
                // A null result or no cached SOL user skips the store, but the callback still gets
                // the result, which may be null.
                if (result != null && ZalmevoConfig.solUser != null) {
                    ZalmevoConfig.solUser.setUaUserId(result.getUserId());
                }
                // The id is stored before the caller hears of success, so its handler can already
                // read it from the SOL user.
                callback.onSuccess(result);
            }
        });
    }
}
