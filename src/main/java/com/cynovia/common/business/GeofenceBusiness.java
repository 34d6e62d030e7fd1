package com.cynovia.common.business;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;

import app.robbins.RobbinsAnonymousUserManager;
import callback.AnySuccessCallback;

/**
 * Checks for the station geofences.
 */
public class GeofenceBusiness {

    /** Whether the user allows push notifications (the anonymous user's push opt-in; null when unknown). */
    public static void checkNotificationAllowed(final SingleResponseCallback<Boolean> callback) {
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser user) {
                callback.onSuccess(user.getAnonymousUserSetting() != null ? user.getAnonymousUserSetting().getPushOptIn() : null);
            }
        });
    }
}
