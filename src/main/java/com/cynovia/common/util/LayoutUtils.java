package com.cynovia.common.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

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

    /**
     * Gives the view a round outline with the elevation in dp, so its shadow is round.
     */
    public static void roundShadow(View view, float elevationDp) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setOval(0, 0, v.getWidth(), v.getHeight());
            }
        });
        view.setElevation(elevationDp * view.getResources().getDisplayMetrics().density);
    }
}
