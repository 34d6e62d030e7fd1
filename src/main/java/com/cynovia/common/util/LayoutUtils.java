package com.cynovia.common.util;

import android.view.View;

/**
 * Layout helpers under the name the screens use; the work is done by ViewUtils.
 */
public class LayoutUtils {

    public static int toVisibility(boolean visible) {
        return ViewUtils.visibilityOf(visible);
    }

    public static int getVisibility(boolean visible) {
        return ViewUtils.visibilityOf(visible);
    }

    /**
     * Runs the runnable once, after the view's next layout pass.
     */
    public static void runAfterLayout(View view, Runnable runnable) {
        ViewUtils.onNextLayout(view, runnable);
    }

    public static void runOnLayout(View view, Runnable runnable) {
        ViewUtils.onNextLayout(view, runnable);
    }

    public static void doOnLayout(View view, Runnable runnable) {
        ViewUtils.onNextLayout(view, runnable);
    }

    public static void expandTouchArea(View view, float factor) {
        ViewUtils.expandTouchArea(view, factor);
    }

    /**
     * Widens the view's touch area by the factor.
     */
    public static void adjust(View view, float factor) {
        ViewUtils.expandTouchArea(view, factor);
    }
}
