/*
 * Defines the listener contract through which a BaseActivity reports its lifecycle, size, touch
 * and foreground/background changes to an observer.
 */
package com.cynovia.common.ui.common;

import android.view.MotionEvent;

import com.cynovia.common.ui.BaseActivity;

/**
 * Callbacks for BaseActivity events.
 */
public interface ActivityCallbacks
{
    /**
     * Each callback receives the activity that raised the event, so one implementation can observe
     * several activities.
     */
    void onActivityResumed(BaseActivity activity);

    void onActivitySizeChanged(BaseActivity activity, int width, int height);

    void onActivityTouched(BaseActivity activity, MotionEvent ev);

    void onActivityStateChanged(BaseActivity activity, boolean isInBackground);

    void onActivityPaused(BaseActivity activity);

    void onActivityDestroyed(BaseActivity activity);

    void onActivityStopped(BaseActivity activity);

    void onActivityStarted(BaseActivity activity);
}
