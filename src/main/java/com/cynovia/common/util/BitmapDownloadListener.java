package com.cynovia.common.util;

import android.graphics.Bitmap;

/**
 * Result of a bitmap download.
 */
public interface BitmapDownloadListener {

    void onBitmapDownloaded(Bitmap bitmap);

    void onDownloadFailed();
}
