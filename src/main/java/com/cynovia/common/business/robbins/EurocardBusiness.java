package com.cynovia.common.business.robbins;

import com.cynovia.common.util.DeviceInfo;

import app.session2.AppSession;

/**
 * Identifies the device and the signed-in Robbins user to the Eurocard and SSO web pages.
 */
public class EurocardBusiness {

    public static String getUdid() {
        return DeviceInfo.getDeviceId();
    }

    /** The general user id of the signed-in Robbins account, or null when none is signed in. */
    public static String getGuid() {
        return AppSession.getRobbinsAccount() != null ? AppSession.getRobbinsAccount().getGeneralUserId() : null;
    }
}
