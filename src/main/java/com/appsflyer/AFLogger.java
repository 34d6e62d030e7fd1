/*
 * Sends messages to Android's Log under a tag made from the SDK version and build number. Each
 * message is dropped unless the settings allow it. Most methods check isLogsEnabled, while
 * debugWhenNotDebug checks isLogsDisabled.
 */
package com.appsflyer;

import android.util.Log;

public class AFLogger {
    public static final String TAG = "AppsFlyer_" +
            InstallReferrerHandler.SDK_VERSION + "." + InstallReferrerHandler.BUILD_NUMBER;

    public static void info(String logMessage) {
        if (isLogEnabled()) Log.i(TAG, logMessage);
    }

    public static void debug(String logMessage) {
        if (isLogEnabled()) Log.d(TAG, logMessage);
    }

    public static void error(String message, Throwable ex) {
        if (isLogEnabled()) Log.e(TAG, message, ex);
    }

    public static void warn(String warnMessage) {
        if (isLogEnabled()) Log.w(TAG, warnMessage);
    }

    private static boolean isLogEnabled() {
        return SettingsStore.getInstance().isLogsEnabled();
    }
    
    /**
     * This method is gated by isLogsDisabled rather than isLogsEnabled, so the two settings
     * control different methods.
     */
    public static void debugWhenNotDebug(String logMessage) {
        if (!isDebugOff()) Log.d(TAG, logMessage);
    }
    
    private static boolean isDebugOff() {
      return SettingsStore.getInstance().isLogsDisabled();
    }
}
