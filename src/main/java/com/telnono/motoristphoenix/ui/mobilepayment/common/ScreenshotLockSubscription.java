package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.app.Activity;
import android.view.WindowManager;

import com.cynovia.common.util.ActivityLifecycleListener;

/**
 * Keeps the screen of a payments activity out of screenshots and the recent-apps preview.
 */
public class ScreenshotLockSubscription extends ActivityLifecycleListener {

    @Override
    public void onCreate(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
