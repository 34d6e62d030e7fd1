package com.cynovia.common.util;

import android.app.Activity;
import android.os.Build;

import com.cynovia.common.PhoenixApplication;

import app.business.UserAgreementDialog;

/**
 * App and device facts for the app's own code. The measured values come from DeviceInfo, which
 * init() fills once at start-up.
 */
public class AppDeviceInfo {

    private static PhoenixApplication application;
    private static String userKey;

    public static void init(PhoenixApplication app) {
        application = app;
        DeviceInfo.init(app);
    }

    public static String getVersionName() {
        return DeviceInfo.getVersionName();
    }

    public static int getVersionCode() {
        return DeviceInfo.getVersionCode();
    }

    public static String getAppVersion() {
        return DeviceInfo.getVersionName();
    }

    public static String getPlatform() {
        return "Android " + DeviceInfo.getOsVersion();
    }

    public static String getEncryptedDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DeviceInfo.getScreenHeight();
    }

    public static int dpToPx(float dp) {
        return DeviceInfo.dpToPx(dp);
    }

    public static boolean isActivityGone(Activity activity) {
        return DeviceInfo.isActivityGone(activity);
    }

    public static boolean isPlayServicesAvailable() {
        return DeviceInfo.isGooglePlayAvailable();
    }

    public static boolean isPlayServicesUpdateRequired() {
        return DeviceInfo.isGooglePlayUpdateRequired();
    }

    /**
     * The WebView calls guarded by this need API 21 (WebResourceRequest.getUrl, CookieManager.flush).
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Analytics and the Chinese SDKs (Baidu map and navigation) are used only once the user has
     * agreed to the user agreement.
     */
    public static boolean isAnalyticsEnabled() {
        return application != null && UserAgreementDialog.isAgreedLocally(application);
    }

    /**
     * The payment backend's id of the user (CP user uuid).
     */
    public static void setUserKey(String key) {
        userKey = key;
    }
}
