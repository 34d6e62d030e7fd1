package com.cynovia.mgcommon.animation.callback;

/**
 * Runs once an animation step has ended.
 */
public interface ViewCallback {
    void populateReminderViews();
}
