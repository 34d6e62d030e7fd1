/*
 * Wraps the mobile analytics SDK. configure picks a JSON config asset for the current environment
 * group, hands it to the SDK as an override and then sets the application context. lifecycleStart,
 * stopCollecting and trackAction each forward a single call to the SDK.
 */
package com.cynovia.common.util.adobeanalytics;

import android.app.Activity;

import com.adobe.mobile.Config;
import com.adobe.mobile.Analytics;
import app.session.AppEnvironment;

import java.io.IOException;
import java.io.InputStream;

public class AdobeAnalyticsHelper {

    public static void configure(Activity activity) {
        try {
            // A null name means the group is none of QA, UAT or PROD, so no override stream is
            // set.
            String fileName = configFileName();
            if (fileName != null) {
                InputStream config = activity.getAssets().open(fileName);
                Config.overrideConfigStream(config);
            }
        } catch (IOException e) {
            // the configuration asset could not be read; continue without it
        }
        // Sits outside the try, so the context is set even when the asset cannot be opened.
        Config.setContext(activity.getApplicationContext());
    }

    private static String configFileName() {
        String fileName = null;
        // Any group not listed falls through the switch and leaves fileName null.
        switch (AppEnvironment.app.getGroup()) {
            case QA:
                fileName = "ADBMobileConfig_QA.json";
                break;
            case UAT:
                fileName = "ADBMobileConfig_UAT.json";
                break;
            case PROD:
                fileName = "ADBMobileConfig_PROD.json";
                break;
        }
        return fileName;
    }

    public static void lifecycleStart(Activity activity) {
        Config.collectLifecycleData(activity);
    }

    public static void stopCollecting() {
        Config.pauseCollectingLifecycleData();
    }

    public static void trackAction(String action) {
        // No context data is passed, so only the action name is sent.
        Analytics.trackAction(action, null);
    }
}
