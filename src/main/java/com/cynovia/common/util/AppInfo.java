package com.cynovia.common.util;

/**
 * Facts about the app and the device, as DeviceInfo measured them at start-up.
 */
public class AppInfo {

    public static String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth();
    }

    public static String getDebugInfo() {
        return "App: " + DeviceInfo.getVersionName() + " (" + DeviceInfo.getVersionCode() + "), Android "
                + DeviceInfo.getOsVersion() + ", screen " + DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight();
    }
}
