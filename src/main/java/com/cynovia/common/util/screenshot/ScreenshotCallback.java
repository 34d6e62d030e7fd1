/*
 * Receives the absolute path of a screenshot file once it is written.
 */
package com.cynovia.common.util.screenshot;

/**
 * 屏幕截屏
 */
public interface ScreenshotCallback {
    void onScreenshotSaved(String screenshotAbsolutePath);
}
