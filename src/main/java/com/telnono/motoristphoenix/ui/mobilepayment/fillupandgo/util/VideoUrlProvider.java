package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.util;

import com.cynovia.common.AppSettings;

/**
 * The address of the payments safety / help video, from the mobile payments configuration.
 */
public final class VideoUrlProvider {

    private VideoUrlProvider() {
    }

    public static String getVideoUrl() {
        return AppSettings.getConfig().getMobilePayments().getHelpVideoUrl();
    }
}
