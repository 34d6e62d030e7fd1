package com.telnono.motoristphoenix.ui;

import timing.GaTimingHelper;

/**
 * Measures how long a screen stays in front, from resume to pause, as an analytics timing.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void trackResume(Class<?> screen) {
        GaTimingHelper.startMeasuring(screen.getSimpleName(), null);
    }

    public static void trackPause(Class<?> screen) {
        GaTimingHelper.stopMeasuring(screen.getSimpleName(), null);
    }
}
