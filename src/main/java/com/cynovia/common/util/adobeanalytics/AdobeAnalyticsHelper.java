package com.cynovia.common.util.adobeanalytics;

import android.app.Activity;

import com.adobe.mobile.Config;
import com.adobe.mobile.b;
import com.cynovia.common.AppEnvironment;

import java.io.IOException;
import java.io.InputStream;

public class AdobeAnalyticsHelper {

    /**
     * Picks the config asset by environment group. A failure to open it is swallowed, and the
     * application-context call after the try still runs.
     */
    public static void configure(Activity activity) {
        try {
            InputStream config = activity.getAssets().open(configFileName());
            Config.a(config);
        } catch (IOException e) {
            // the configuration asset could not be read; continue without it
        }
        Config.a(activity.getApplicationContext());
    }

    /**
     * Only QA, UAT and PROD have a file; any other group returns null.
     */
    private static String configFileName() {
        String fileName = null;
        switch (AppEnvironment.environment.getGroup()) {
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
        Config.a(activity);
    }

    public static void stopCollecting() {
        Config.a();
    }

    public static void trackAction(String action) {
        b.a(action, null);
    }
}
