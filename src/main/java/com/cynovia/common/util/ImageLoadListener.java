package com.cynovia.common.util;

import android.graphics.Bitmap;

/**
 * Success passes the bitmap; failure carries no cause.
 */
public interface ImageLoadListener {

	void onBitmapLoaded(Bitmap bitmap);

	void onLoadFailed();

}
