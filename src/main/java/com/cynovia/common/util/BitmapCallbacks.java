package com.cynovia.common.util;

import android.graphics.Bitmap;

/**
 * Result of a bitmap load.
 */
public interface BitmapCallbacks {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
