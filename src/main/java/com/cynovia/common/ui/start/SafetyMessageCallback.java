/*
 * Receives whether the safety message has already been shown. If it has, startup goes on to
 * onWelcomeComplete. If not, the bottom panel drops, the dialog appears and loading stops until
 * the user answers through SafetyDialogListener.
 */
package com.cynovia.common.ui.start;

import com.cynovia.mgcommon.ui.activity.MGActivity;

import app.loyalty.dialog.SafetyMessageDialog;

import callback.DatabaseCallback;
import error.ApiError;
import app.startup.StartupTimer;

class SafetyMessageCallback extends DatabaseCallback<Boolean> {

    final WelcomeActivity welcomeActivity;

    SafetyMessageCallback(WelcomeActivity welcomeActivity, MGActivity activity) {
        super(activity);
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onDatabaseSuccess(Boolean result) {
        if (result) {
            proceed();
        } else {
            StartupTimer.reset();
            welcomeActivity.animateBottomPanelDown();

            SafetyMessageDialog dialog = new SafetyMessageDialog();
            // The listener keeps this callback so that its buttons can reach welcomeActivity and
            // proceed.
            dialog.setListener(new SafetyDialogListener(this));
            dialog.show(welcomeActivity.getFragmentManager(), "dialog");

            welcomeActivity.stopLoading();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // The flag is unknown, so the safety message is shown as if it had not been seen.
        error.logError();
        onDatabaseSuccess(false);
    }

    /**
     * The already-shown path and the dialog's positive button both call this, so both end in the
     * same place.
     */
    final void proceed() {
        welcomeActivity.onWelcomeComplete();
    }
}
