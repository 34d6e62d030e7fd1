package com.telnono.motoristphoenix.utils;

import android.location.Location;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.global.AbstractPayments;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;

/**
 * The connected-car payment session (started at the car's safety message, ended when the phone's
 * fill-up flow takes over or the fuelling times out) and the check of the location sent with a
 * payment: accurate and recent enough by the mobile payments configuration.
 */
public final class ConnectedCarSessionHelper {

    private ConnectedCarSessionHelper() {
    }

    public static void initialize() {
        ConnectedCarPaymentsConnectionHelper.active = true;
    }

    public static void reset() {
        ConnectedCarPaymentsConnectionHelper.active = false;
        ConnectedCarPaymentsConnectionHelper.paymentFromCarFlow = false;
    }

    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }
        AbstractPayments payments = AppSettings.getConfig().getMobilePayments();
        return location.getAccuracy() <= payments.getGpsAccurracyInMeters()
                && System.currentTimeMillis() - location.getTime() <= payments.getLocationExpiration();
    }
}
