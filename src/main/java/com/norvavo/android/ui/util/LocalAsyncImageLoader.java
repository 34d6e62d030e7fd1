/*
 * Loads bitmaps for file paths on one background thread and hands each to its listener on the
 * injected handler's thread, checking the shared cache first. A cache hit calls the listener at
 * once on the calling thread. cancel interrupts queued and running loads and advances a generation
 * counter, which each posted result checks, so listeners of loads started before a cancel are
 * skipped.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Decodes local image files (or video thumbnails) off the main thread, scaled down for tiles, and
 * reports each on the main thread. Results are kept in the small bitmap cache.
 */
public class LocalAsyncImageLoader {

    public interface LoadNotify {
        void onImageLoaded(Bitmap bitmap, String filePath);
    }

    static final int TILE_SIZE = 256;

    final SmallBitmapCache cache;
    final Handler handler;
    /**
     * A single worker, so loads run one at a time in the order they were submitted.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final List<Future<?>> pending = new ArrayList<Future<?>>();
    /**
     * Counts calls to cancel; each load remembers the value it started under.
     */
    int generation;

    @Inject
    public LocalAsyncImageLoader(SmallBitmapCache cache, Handler handler) {
        this.cache = cache;
        this.handler = handler;
    }

    public void loadScaled(String filePath, LoadNotify listener) {
        load(filePath, listener, false);
    }

    public void loadThumbnail(String filePath, LoadNotify listener) {
        load(filePath, listener, true);
    }

    /**
     * Drops the loads not yet finished; their listeners are not called.
     */
    public synchronized void cancel() {
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
        generation++;
    }

    synchronized void load(final String filePath, final LoadNotify listener, final boolean video) {
        if (filePath == null) {
            return;
        }
        Bitmap cached = cache.get(filePath);
        if (cached != null) {
            listener.onImageLoaded(cached, filePath);
            return;
        }
        final int loadGeneration = generation;
        pending.add(executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = video
                        ? ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND)
                        : decodeScaled(filePath);
                // A failed decode, or a load interrupted by cancel, stops here without caching or
                // notifying.
                if (bitmap == null || Thread.currentThread().isInterrupted()) {
                    return;
                }
                // The bitmap is cached before the generation check, so a load that finishes
                // decoding is kept even if its listener is later skipped.
                cache.put(filePath, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read under the same lock that cancel holds, so the check sees the latest
                        // generation.
                        synchronized (LocalAsyncImageLoader.this) {
                            if (loadGeneration != generation) {
                                return;
                            }
                        }
                        listener.onImageLoaded(bitmap, filePath);
                    }
                });
            }
        }));
    }

    static Bitmap decodeScaled(String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the image's dimensions into bounds; no pixels are decoded.
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while both halved dimensions stay at least TILE_SIZE; for
        // example, 1024x768 gives 2 (512x384), because at 4 the height would drop to 192.
        while (bounds.outWidth / (options.inSampleSize * 2) >= TILE_SIZE && bounds.outHeight / (options.inSampleSize * 2) >= TILE_SIZE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(filePath, options);
    }
}
