package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.mobilepayment.ActivityResultHandler;
import com.telnono.motoristphoenix.ui.mobilepayment.MpTimeoutVerifyPinActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.ActivityLifecycleListener;

/**
 * The wallet's security check of a payments screen: when the user comes back to it after being
 * away from the payments screens longer than the configured lock timeout, the PIN is asked again.
 * A result 12 (signed out, PIN not verified) closes the screen (see ActivityResultHandler).
 */
public class MpActivityHelper extends ActivityLifecycleListener {

    /**
     * When the user last left a payments screen; 0 when the lock timer does not run.
     */
    private static long leftAt;

    /**
     * Set before a flow the user leaves for on purpose (PayPal, Android Pay); the next leave does
     * not start the lock timer.
     */
    private static boolean skipNextLock;

    private final BaseActivity activity;
    private boolean subscribed = true;

    public MpActivityHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The next time the user leaves a payments screen does not count towards the PIN lock.
     */
    public static void resetState() {
        leftAt = 0;
        skipNextLock = true;
    }

    public void unsubscribe() {
        subscribed = false;
    }

    @Override
    public void onPause(Activity paused) {
        if (subscribed) {
            leftAt = skipNextLock ? 0 : System.currentTimeMillis();
            skipNextLock = false;
        }
    }

    @Override
    public void onResume(Activity resumed) {
        if (subscribed && leftAt > 0 && System.currentTimeMillis() - leftAt > AppSettings.getConfig().getMobilePayments().getTimeout()) {
            leftAt = 0;
            MpTimeoutVerifyPinActivity.start(activity);
        }
    }

    @Override
    public void onActivityResult(Activity caller, int requestCode, int resultCode) {
        ActivityResultHandler.handleResult(caller, requestCode, resultCode);
    }
}
