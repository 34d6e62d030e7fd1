/*
 * Shares a ShareItem to Facebook in one of two ways: an item with a Facebook image attachment is
 * sent as an ACTION_SEND intent to the chosen app, while any other item is posted through the
 * Facebook SDK feed dialog. The feed path first needs an open Session with publish_actions. share
 * stores the item and a pending flag, opens or reuses the active session, and onSessionStateChange
 * shows the feed dialog once the session reports opened. The pending fields are the state shared
 * between share and the session callback.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import app.log.Logger;
import app.log.NetworkMonitor;

public class FacebookShare implements ShareHandler {
    private Activity activity;
    /**
     * Set by share before any session work so the callback can publish it; pendingShare stays null
     * until the first feed share and is only read in onSessionStateChange, which is reached after
     * it is set.
     */
    private ShareItem pendingItem;
    private Boolean pendingShare;
    private Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    public FacebookShare(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo infoResolver, ShareItem item) {
        // Offline, nothing is stored or opened; only a toast is shown.
        if (NetworkMonitor.isOnline()) {
            if (item.getFacebookImageAttachment() != null) {
                shareImage(infoResolver, item);
            } else {
                pendingItem = item;
                pendingShare = true;
                Session session = Session.getActiveSession();

                if (session == null) {
                    // Create a new session
                    session = new Session(activity.getApplicationContext());
                    // No active session: a new one is made active and opened for publishing with
                    // the publish_actions permission and request code 4300, reporting to
                    // statusCallback.
                    Session.OpenRequest openRequest = new Session.OpenRequest(activity).setRequestCode(4300)
                            .setCallback(statusCallback).setPermissions("publish_actions");
                    Session.setActiveSession(session);
                    session.openForPublish(openRequest);
                } else {
                    Logger.debug("f4c3b00k", "share1 session.getState() = " + session.getState());
                    // A session that exists but was never opened, or has closed, is not reused; it
                    // is replaced the same way.
                    if (session.getState().equals(SessionState.CREATED) || session.isClosed()) {
                        Logger.debug("f4c3b00k", "share2");
                        session = new Session(activity);
                        Session.setActiveSession(session);
                        session.openForPublish(new Session.OpenRequest(activity).setRequestCode(4300)
                                .setCallback(statusCallback).setPermissions("publish_actions"));
                    } else {
                        Logger.debug("f4c3b00k", "share3");
                        // Any other state is fed straight to the callback, so an already open
                        // session publishes at once without a new login.
                        onSessionStateChange(session, session.getState(), null);
                    }
                }

                Session.setActiveSession(session);
            }
        } else {
            Toast.makeText(activity, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
        }

    }

    private void onSessionStateChange(Session session, SessionState state, Exception exception) {

        Logger.debug("f4c3b00k", session.toString());
        if (exception != null) {
            Log.v(getClass().getSimpleName(), "Facebook login error " + exception);

        } else {

            Logger.debug("f4c3b00k", "onSessionStateChange1 session.getPermissions() = " + session.getPermissions().size());

            if (state != null && state.isOpened()) {
                Log.d("f4c3b00k", "onSessionStateChange2 state.isOpened()");
                // The flag is cleared after publishing so later opened-state callbacks do not show
                // the dialog a second time.
                if (pendingShare) {
                    publishFeedDialog(pendingItem);
                    pendingShare = false;
                }
            } else if (!state.isClosed() && state.equals(SessionState.OPENING)) {
                Logger.error("f4c3b00k", "SessionState.OPENING");
            }
        }
    }

    private void publishFeedDialog(ShareItem item) {
        Logger.debug("f4c3b00k", "publishFeedDialog item = " + item);
        Bundle params = new Bundle();
        // The post uses the Facebook title for both name and caption, and the item link as both
        // the shared link and the redirect target.
        params.putString("name", item.getFacebookTitle());
        params.putString("caption", item.getFacebookTitle());
        params.putString("description", item.getFacebookContent());
        params.putString("link", item.getLink());
        params.putString("redirect_uri", item.getLink());
        params.putString("picture", item.getPictureLink());
        WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(Bundle values, FacebookException error) {
                        // Only failures are reported: a user cancel gets its own toast and any
                        // other error the generic alert; success shows nothing.
                        if (error != null) {
                            if (error instanceof FacebookOperationCanceledException) {
                                Toast.makeText(activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity.getApplicationContext(), T.generalAlerts.textAlertUnknownError,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).build();
        feedDialog.show();
    }

    private void shareImage(ResolveInfo infoResolver, ShareItem item) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(infoResolver.activityInfo.packageName, infoResolver.activityInfo.name);
        intent.setType("image/*");

        ShareManager.shareImage(activity, item.getFacebookImageAttachment(), new ShareManager.UriCallback() {

            @Override
            public void onUri(Uri uri) {
                // The share app is started even when no Uri came back, then without a stream
                // extra.
                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                activity.startActivity(intent);
            }
        });

    }
}
