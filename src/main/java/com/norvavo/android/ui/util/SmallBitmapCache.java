package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Scaled attachment bitmaps by file path, limited to an eighth of the heap.
 */
public class SmallBitmapCache extends LruCache<String, Bitmap> {

    public SmallBitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String path, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
