/*
 * Builds a new helper for each request and queues one capture of the activity's window to the
 * target file.
 */
package com.cynovia.common.util.screenshot;

import android.app.Activity;

import java.io.File;

public class ScreenshotLauncher {

    public static void captureScreenshot(Activity context, File screenshotTarget, ScreenshotCallback callback) {
        ScreenshotHelper helper = new ScreenshotHelper(context, screenshotTarget);
        helper.takeScreenshot(context, callback);
    }
}
