package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;

import app.log.Logger;

/**
 * Helpers the screens share: whether an activity is still usable, the labels analytics get for a
 * screen, the user and device ids, and the steps around a payments registration and a payment.
 */
public class ActivityUtils {

    public static boolean isActivityGone(Activity activity) {
        return DeviceInfo.isActivityGone(activity);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId();
    }

    public static String getClientInfo(Context context) {
        return "Android " + DeviceInfo.getOsVersion() + "; " + DeviceInfo.getVersionName();
    }

    public static String getScreenName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    public static String getScreenLabel(Activity activity) {
        return getScreenName(activity);
    }

    public static String getTrackingLabel(Activity activity) {
        return getScreenName(activity);
    }

    /**
     * The logged-in account's user id, or "" when nobody is logged in.
     */
    public static String getUserGuid(Context context) {
        RobbinsAccount account = AppSettings.getAccount();
        return account != null && account.getGeneralUserId() != null ? account.getGeneralUserId() : "";
    }

    /**
     * Fills the payments registration with what the logged-in account already knows.
     */
    public static void prepareRegistration(Activity activity) {
        RobbinsAccount account = AppSettings.getAccount();
        if (account != null) {
            MpUserModel user = MpUserModel.getInstance();
            user.setFirstName(account.getFirstName());
            user.setName(account.getLastName());
            user.setEmail(account.getEmailAddress());
            user.setTelephone(account.getPhoneNumber());
        }
    }

    /**
     * The registration data (password and PIN included) is dropped once the account exists.
     */
    public static void handleRegistrationCompleted(Activity activity) {
        MpUserModel.clearInstance();
    }

    /**
     * The screens showing balances and transactions reload after a payment.
     */
    public static void onPaymentCompleted(Activity activity, Object totalAmount) {
        Logger.logDebug("ActivityUtils", "payment completed: " + totalAmount);
        AppSettings.refreshRequired = true;
    }
}
