package app.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;

import callback.ServerCallback;
import app.log.ListenerDispatcher;

public class RobbinsAnonymousUserBusiness {
    /**
     * Notifies the callback with a new, empty anonymous user.
     */
    public static void createAnonymousUser(boolean forceRequest, final ServerCallback<RobbinsAnonymousUser> callback) {

        // forceRequest is not read; the callback always succeeds with a newly constructed user.
        ListenerDispatcher.notifyServerSuccess(callback, new RobbinsAnonymousUser());

    }
}
