package com.cynovia.mgcommon.util;

import android.os.SystemClock;

import app.log.Logger;

/**
 * Logs named checkpoints with the time elapsed since the previous one.
 */
public class PerformanceLogger {
    private static long last = SystemClock.elapsedRealtime();

    public static void log(String checkpoint) {
        long now = SystemClock.elapsedRealtime();
        Logger.logInfo("Performance", checkpoint + " +" + (now - last) + " ms");
        last = now;
    }
}
