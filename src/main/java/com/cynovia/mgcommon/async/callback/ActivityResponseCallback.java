package com.cynovia.mgcommon.async.callback;

import com.cynovia.mgcommon.ui.activity.MGActivity;

/**
 * A callback bound to the activity that started the operation.
 */
public abstract class ActivityResponseCallback<T> extends BaseCallback<T> {
    protected final MGActivity activity;

    public ActivityResponseCallback(MGActivity activity) {
        this.activity = activity;
    }
}
