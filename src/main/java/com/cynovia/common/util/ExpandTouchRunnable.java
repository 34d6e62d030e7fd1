/*
 * When run, gives the parent a touch delegate that enlarges the child's hit area by expandFactor;
 * ViewUtils schedules it after the next layout pass.
 */
package com.cynovia.common.util;

import android.graphics.Rect;
import android.view.View;

class ExpandTouchRunnable implements Runnable {
    final View parent, view;
    final float expandFactor;

    ExpandTouchRunnable(View parent, View view, float expandFactor) {
        this.parent = parent;
        this.view = view;
        this.expandFactor = expandFactor;
    }

    @Override
    public void run() {
        parent.setTouchDelegate(new ExpandedTouchDelegate(this, new Rect(), view));
    }
}
