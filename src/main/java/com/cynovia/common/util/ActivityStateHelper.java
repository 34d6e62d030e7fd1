/*
 * Static passthroughs to BaseActivity and DeviceInfo, for code that needs the current activity,
 * the screen size, the app version or density scaling without a context. Only isAppInstalled does
 * work of its own: it asks the package manager directly.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.cynovia.common.ui.BaseActivity;

/**
 * The current activity and whether an activity can still show anything, plus the device facts
 * the models and screens ask for while resolving images.
 */
public class ActivityStateHelper {

    public static BaseActivity getCurrentActivity() {
        return BaseActivity.getCurrentActivity();
    }

    /**
     * Returns the same activity as getCurrentActivity.
     */
    public static BaseActivity getCurrentState() {
        return BaseActivity.getCurrentActivity();
    }

    public static boolean isUnavailable(Activity activity) {
        return DeviceInfo.isActivityGone(activity);
    }

    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DeviceInfo.getScreenHeight();
    }

    public static String getAppVersion() {
        return DeviceInfo.getVersionName();
    }

    public static float scaleToDensity(float dp) {
        return DeviceInfo.dpToPx(dp);
    }

    /**
     * Asking for the package info with flags 0 only checks that the package exists. An unknown
     * package throws NameNotFoundException, and that is reported as false.
     */
    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
