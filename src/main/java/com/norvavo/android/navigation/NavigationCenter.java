/*
 * Tracks the resumed activity through lifecycle callbacks, which the constructor registers on the
 * application, and holds at most one dialog. showDialog and onActivityResumed both call attach,
 * which adds the dialog full-size to the current activity's decor view. onActivityPaused takes it
 * off again, so a dialog shown while no activity is resumed appears once one resumes.
 * onLoginFinished picks which dialog comes after a login.
 */
package com.norvavo.android.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.login.LoginResponse;

import javax.inject.Inject;

/**
 * Shows the SDK's dialogs as an overlay on whichever activity is in front, moving the dialog along
 * when another activity comes to the front. Back on the dialog cancels it.
 */
public class NavigationCenter implements Application.ActivityLifecycleCallbacks {

    final Context context;
    /**
     * Null between a pause and the next resume; attach does nothing then.
     */
    Activity activity;
    ApplauseDialog dialog;

    @Inject
    public NavigationCenter(Context context) {
        this.context = context;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public void showDialog(ApplauseDialog dialog) {
        // A different dialog that is already held is taken off the screen first. Showing the same
        // one again only reattaches it.
        if (this.dialog != null && this.dialog != dialog) {
            this.dialog.removeFromParent();
        }
        this.dialog = dialog;
        attach();
    }

    public void dismissDialog(ApplauseDialog dialog) {
        dialog.removeFromParent();
        // The given dialog is removed even if it is not the held one, but the reference is cleared
        // only for the held one.
        if (this.dialog == dialog) {
            this.dialog = null;
        }
    }

    /**
     * uTest testers pick their test cycle next; others see the tutorial once.
     */
    public void onLoginFinished(LoginResponse loginResponse) {
        if (DaggerInjector.get().getConfiguration().withUTest) {
            new TestCycleDialog(context).show(loginResponse.testCycles);
        } else {
            DaggerInjector.get().getTutorialDialog().showIfNeeded();
        }
    }

    void attach() {
        if (activity == null || dialog == null) {
            return;
        }
        final ApplauseDialog shown = dialog;
        // The dialog is detached before it is added, since a view can have only one parent.
        shown.removeFromParent();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(shown,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Taking focus lets the key listener below receive the Back key.
        shown.setFocusableInTouchMode(true);
        shown.requestFocus();
        shown.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Both the press and the release of Back are consumed, so the activity never sees
                // them, but the cancel runs only once, on release.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    shown.onCancelled();
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        attach();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause of an activity other than the tracked one is ignored, so it cannot detach the
        // dialog from the current activity.
        if (this.activity == activity) {
            if (dialog != null) {
                dialog.removeFromParent();
            }
            this.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
