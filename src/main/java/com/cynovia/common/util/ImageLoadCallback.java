package com.cynovia.common.util;

import android.graphics.Bitmap;

/**
 * Result of loading an image from a URL.
 */
public interface ImageLoadCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
