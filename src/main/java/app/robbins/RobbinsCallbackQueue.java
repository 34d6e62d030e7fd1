/*
 * Holds back network-state notifications until the anonymous user or its main call is ready.
 * runWhenReady checks the session user and two one-time message flags, then notifies the listener
 * at once, queues it in a static list, or does neither. A later call that finds things ready first
 * flushes the queue through drainPending, so queued listeners are notified before the new one.
 * Every notification here goes through NetworkMonitor.notifyCurrentState.
 */
package app.robbins;

import com.cynovia.common.business.OneTimeMessageBusiness;

import error.ApiError;
import callback.DatabaseCallback;
import app.log.NetworkMonitor;
import app.session.AppSession;

import java.util.ArrayList;
import java.util.List;

public class RobbinsCallbackQueue {
    /**
     * Listeners waiting for the main call to fire; this is shared static state that only
     * drainPending empties.
     */
    private static List<NetworkMonitor.NetworkListener> pendingCallbacks = new ArrayList<>();

    /**
     * Hands the listener to the network monitor right away when the anonymous user is known,
     * otherwise depending on the state of the main call messages.
     */
    public static void runWhenReady(final NetworkMonitor.NetworkListener listener, final boolean expectMainCall) {

        if (AppSession.getRobbinsUser() != null) {
            drainPending();
            NetworkMonitor.notifyCurrentState(listener);
            return;
        } else {

            OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded, new DatabaseCallback<Boolean>() {
                @Override
                public void onDatabaseSuccess(Boolean result) {

                    // With expectMainCall true, a call that finds the message unshown marks it
                    // shown and notifies. If the message was already shown, neither branch runs,
                    // and the listener is neither notified nor queued.
                    if (expectMainCall && !result) {

                        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded);
                        NetworkMonitor.notifyCurrentState(listener);

                    } else if (!expectMainCall) {
                        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.RobbinsMainCallFired, new DatabaseCallback<Boolean>() {
                            @Override
                            public void onDatabaseSuccess(Boolean result) {

                                boolean mainCallFired = result;

                                if (mainCallFired) {
                                    drainPending();
                                    NetworkMonitor.notifyCurrentState(listener);
                                } else {
                                    pendingCallbacks.add(listener);
                                }
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                onDatabaseSuccess(false);
                            }
                        });

                    }

                }

                @Override
                public void onFailure(ApiError error) {
                    // A failed lookup counts as not shown, so the same branching runs with false.
                    onDatabaseSuccess(false);
                }
            });
            return;
        }

    }


    private static void drainPending() {
        // The list is copied and cleared before any listener is notified. A listener that gets
        // queued again during notification therefore lands in the empty list, not in the one being
        // iterated.
        List<NetworkMonitor.NetworkListener> ready = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (NetworkMonitor.NetworkListener pending : ready) {
            NetworkMonitor.notifyCurrentState(pending);
        }
    }

    /**
     * Notifies the listener straight away, with no readiness check and no queuing.
     */
    public static void dispatch(NetworkMonitor.NetworkListener listener) {
        NetworkMonitor.notifyCurrentState(listener);
    }

}
