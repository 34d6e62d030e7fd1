package com.cynovia.common.business.registration;

import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;

/**
 * The state of a mobile payments registration in progress.
 */
public class RegistrationBusiness {

    /** Drops what a previous registration left, so a new one starts empty. */
    public static void reset() {
        MpUserModel.clearInstance();
    }
}
