package com.telnono.motoristphoenix.ui.mobilepayment.common;

import android.app.Activity;

import com.cynovia.common.util.ActivityLifecycleListener;

/**
 * Lifecycle helper a loyalty screen registers with its BaseActivity (addActivityHelper); it keeps
 * the default hooks of ActivityLifecycleListener and adds no step of its own.
 */
public class ActivityHelper extends ActivityLifecycleListener {

    public ActivityHelper(Activity activity) {
    }
}
