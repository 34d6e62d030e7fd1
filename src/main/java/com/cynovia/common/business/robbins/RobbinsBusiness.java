/*
 * Answers flag questions once the anonymous user has been fetched. Each read waits for
 * RobbinsAnonymousUserManager.fetchAnonymousUser to succeed and then takes the flag states from
 * RobbinsFlagBusiness, leaving the fetched user itself unused. Writes go to
 * RobbinsFlagBusiness.markFlags for a single flag.
 */
package com.cynovia.common.business.robbins;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.robbins.RobbinsAnonymousUserManager;
import app.robbins.RobbinsFlagBusiness;
import callback.AnySuccessCallback;
import callback.ServerCallback;

/**
 * Reads and sets the Robbins (legal and offers) flags of the anonymous user for the older screens.
 */
public class RobbinsBusiness {

    /** Answers the state of one flag once the anonymous user is known. */
    public static void getFlag(final RobbinsFlagEnum flag, final ActivityWebServiceCallback callback) {
        // Does the same as getFlagState; both names lead to one path.
        getFlagState(flag, callback);
    }

    public static void getFlagState(final RobbinsFlagEnum flag, final ActivityWebServiceCallback callback) {
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser user) {
                callback.onSuccess(RobbinsFlagBusiness.getFlagState(flag));
            }
        });
    }

    /**
     * States come back in the order of the flags asked, each paired with its flag in a
     * RobbinsFlagStateWrapper. An empty list gives an empty result.
     */
    public static void getFlags(final List<RobbinsFlagEnum> flags, final ActivityWebServiceCallback<List<RobbinsFlagStateWrapper>> callback) {
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(callback) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser user) {
                List<RobbinsFlagStateWrapper> states = new ArrayList<>();
                for (RobbinsFlagEnum flag : flags) {
                    states.add(new RobbinsFlagStateWrapper(flag, RobbinsFlagBusiness.getFlagState(flag)));
                }
                callback.onSuccess(states);
            }
        });
    }

    /** Marks the flag accepted or not; a null callback is not told the result. */
    public static void setFlag(RobbinsFlagEnum flag, boolean accepted, final ActivityWebServiceCallback callback) {
        // The one flag is wrapped in a singleton list, since markFlags takes a list. The callback
        // gets null on success, as the server result is Void.
        RobbinsFlagBusiness.markFlags(Collections.singletonList(flag), accepted, new ServerCallback<Void>(callback) {
            @Override
            public void onServerSuccess(Void result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
