package com.telnono.motoristphoenix.ui.mobilepayment;

import android.app.Activity;

/**
 * Closes a whole flow of screens: a screen that ends with result code 12 makes the screen that
 * started it end the same way, up to the flow's first screen.
 */
public class ActivityResultHandler {

    private static final int RESULT_CLOSE_FLOW = 12;

    private ActivityResultHandler() {
    }

    public static void handleResult(Activity activity, int requestCode, int resultCode) {
        if (resultCode == RESULT_CLOSE_FLOW) {
            activity.setResult(RESULT_CLOSE_FLOW);
            activity.finish();
        }
    }
}
