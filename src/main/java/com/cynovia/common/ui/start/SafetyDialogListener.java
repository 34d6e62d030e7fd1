/*
 * Buttons of the safety message dialog. The negative one finishes the welcome activity, and the
 * positive one continues startup through the callback's proceed.
 */
package com.cynovia.common.ui.start;

import com.cynovia.common.ui.common.DialogListener;

class SafetyDialogListener extends DialogListener {

    final SafetyMessageCallback callback;

    SafetyDialogListener(SafetyMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNegative() {
        callback.welcomeActivity.finish();
    }

    @Override
    public void onPositive() {
        callback.proceed();
    }
}
