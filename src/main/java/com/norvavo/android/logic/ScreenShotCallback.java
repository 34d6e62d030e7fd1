/*
 * Receives the absolute path of a screenshot file once it has been written.
 */
package com.norvavo.android.logic;

public interface ScreenShotCallback {

    void screenShotTaken(String screenshotPath);
}
