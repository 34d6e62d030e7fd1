/*
 * Routes a drive entry onward, once the one-time HSSE message is known to have been seen or has
 * been confirmed. onCreateBase asks OneTimeMessageBusiness whether that message was shown. If not,
 * a ShelldriveDialogFragment appears: confirming runs the same routing as the already-seen case,
 * and cancelling just finishes. With SSO enabled, a seen tutorial leads to ShelldriveActivity when
 * logged in, or to a service access request otherwise, and an unseen tutorial leads to the
 * tutorial screen. Without SSO, a user with both account and profile goes to profile completion,
 * and anyone else goes to the tutorial. Every routing branch finishes this activity, while a
 * lookup error only notifies listeners.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.business.SessionBusiness;
import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveDialogFragment;
import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.telnono.motoristphoenix.ui.sso.util.SsoServiceAccessAction;
import com.cynovia.common.AppSettings;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Responsible for showing the HSSE message first.
 * If the user has completed the tutorial, navigate to drive,
 * else navigate to the tutorial screen.
 */
public class ShelldriveHSSEMessageActivity extends BaseActivity {

    /**
     * Starts {@link ShelldriveHSSEMessageActivity}.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ShelldriveHSSEMessageActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle state) {
        super.onCreateBase(state);
        setContentView(R.layout.activity_shelldrive_hsse_message);
        // No navigation happens in onCreateBase itself. Routing runs only inside this callback.
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.DriveHsseMessage, new SingleResponseCallback<Boolean>(this) {
            @Override
            public final void onResponse(Boolean hasSeenDriveHsseMessage) {
                // Already seen, so routing continues without showing the dialog.
                if (hasSeenDriveHsseMessage) {
                    if (SessionBusiness.isSsoEnabled()) {
                        // A nested lookup for the tutorial message, so its answer is known before
                        // choosing a destination.
                        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.DriveTutorial, new SingleResponseCallback<Boolean>() {
                            @Override
                            public final void onResponse(Boolean hasSeenTutorial) {
                                if (hasSeenTutorial) {
                                    // A seen tutorial plus an active login goes straight to drive.
                                    // Without a login, access is requested for the Drive action
                                    // instead.
                                    if (SessionBusiness.isLoggedIn()) {
                                        ShelldriveActivity.start(ShelldriveHSSEMessageActivity.this, null);
                                    } else {
                                        SessionBusiness.requestServiceAccess(ShelldriveHSSEMessageActivity.this, SsoServiceAccessAction.Drive);
                                    }
                                    // Finishing after either start keeps this screen out of the
                                    // back stack.
                                    finish();
                                } else {
                                    ShelldriveTutorialActivity.launch(ShelldriveHSSEMessageActivity.this);
                                    finish();
                                }
                            }
                        });

                    } else {
                        // Without SSO, the tutorial lookup is skipped entirely. Only a non-null
                        // user together with a non-null profile leads to profile completion.
                        if ((AppSettings.getUser() != null) && AppSettings.getUserProfile() != null) {
                            ProfileCompletionHelper.start(ShelldriveHSSEMessageActivity.this);
                            finish();
                        } else {
                            ShelldriveTutorialActivity.launch(ShelldriveHSSEMessageActivity.this);
                            finish();
                        }

                    }

                } else {
                    // This branch runs when the message has not been seen yet. The routing in
                    // onConfirm duplicates the seen branch above, so a change to one must be
                    // mirrored in the other.
                    ShelldriveDialogFragment shelldriveDialogFragment = new ShelldriveDialogFragment();
                    shelldriveDialogFragment.setListener(new DialogListener() {
                        @Override
                        public final void onConfirm() {
                            if (SessionBusiness.isSsoEnabled()) {
                                OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.DriveTutorial, new SingleResponseCallback<Boolean>() {
                                    @Override
                                    public final void onResponse(Boolean hasSeenTutorial) {
                                        if (hasSeenTutorial) {
                                            if (SessionBusiness.isLoggedIn()) {
                                                ShelldriveActivity.start(ShelldriveHSSEMessageActivity.this, null);
                                            } else {
                                                SessionBusiness.requestServiceAccess(ShelldriveHSSEMessageActivity.this, SsoServiceAccessAction.Drive);
                                            }
                                            finish();
                                        } else {
                                            ShelldriveTutorialActivity.launch(ShelldriveHSSEMessageActivity.this);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                if ((AppSettings.getUser() != null) && AppSettings.getUserProfile() != null) {
                                    ProfileCompletionHelper.start(ShelldriveHSSEMessageActivity.this);
                                    finish();
                                } else {
                                    ShelldriveTutorialActivity.launch(ShelldriveHSSEMessageActivity.this);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public final void onCancel() {
                            // Declining closes the screen without navigating anywhere.
                            finish();
                        }
                    });
                    // Shown through the platform fragment manager under the tag "dialog".
                    shelldriveDialogFragment.show(getFragmentManager(), "dialog");
                }
            }

            @Override
            public final void onError(WebServiceFailure error) {
                // Failures only notify the error's listeners. The activity stays open and no
                // routing happens.
                error.notifyListeners();
            }
        });
    }
}
