package com.cynovia.common.util;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Follows the activities: registered on the application it logs their lifecycle (see
 * ActivityLifecycleLogger); a BaseActivity also forwards its own steps to the hooks below, which
 * do nothing unless overridden.
 */
public class ActivityLifecycleListener extends ActivityLifecycleLogger {

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
    }
}
