/*
 * Helps load bitmaps at a sensible size. decodeSampledBitmap reads only the bounds, scales them to
 * the target with calculateScaledDimensions and picks a power-of-two sample size with
 * calculateInSampleSize before the real decode. Network images go through Picasso, either into a
 * callback via loadImage, whose targets stay referenced in LOADING until they answer, or into its
 * cache via prefetchImage.
 */
package com.cynovia.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.PhoenixApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Utility class that is used for loading and manipulating images.
 */
@Instrumented
public class ImageUtils {

    /** Picasso keeps a Target only weakly: the loads under way are held here until they answer. */
    private static final Set<Target> LOADING = new HashSet<>();

    /**
     * Calculates a power-of-two sample size for decoding a bitmap close to the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within both limits decode at full size with a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles while both halves still exceed the request, so the result keeps both sides
            // at least the requested size. Example: 4000x3000 for 1000x750 gives halves of
            // 2000x1500. Since 2000/1 > 1000 and 1500/1 > 750, the size becomes 2. Then 2000/2 =
            // 1000 is not above 1000, so 2 is returned, decoding at 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Scales the source dimensions to the larger destination side, keeping the source aspect ratio.
     */
    public static Map<String, Integer> calculateScaledDimensions(Integer srcWidth, Integer srcHeight, Integer dstWidth, Integer dstHeight) {
        int width, height;
        // A landscape or square target fixes the width, and a portrait one fixes the height.
        // Example: source 3000x4000 into 600x800 gives ratio 5, height 800 and width 600.
        if (dstWidth >= dstHeight) {
            float ratio = (float) srcWidth / (float) dstWidth;
            width = dstWidth;
            height = (int) (srcHeight / ratio);
        } else {
            float ratio = (float) srcHeight / (float) dstHeight;
            height = dstHeight;
            width = (int) (srcWidth / ratio);
        }
        Map<String, Integer> result = new HashMap<>();
        result.put("WIDTH", width);
        result.put("HEIGHT", height);
        return result;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int dstWidth, int dstHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap and only fills outWidth and outHeight.
        BitmapFactoryInstrumentation.decodeFile(pathName, options);

        Map<String, Integer> scaledDimensions = calculateScaledDimensions(options.outWidth, options.outHeight, dstWidth, dstHeight);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, scaledDimensions.get("WIDTH"), scaledDimensions.get("HEIGHT"));

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactoryInstrumentation.decodeFile(pathName, options);
    }

    public static void loadImage(String url, final ImageLoadCallback callback) {

        // A blank URL reports failure at once, on the caller's thread, without touching Picasso.
        if (!StringUtils.isBlank(url)) {
            Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Each outcome drops the target from LOADING before calling back, so
                            // the target can be collected afterwards.
                            LOADING.remove(this);
                            callback.onSuccess(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {
                            LOADING.remove(this);
                            callback.onFailure();
                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {
                        }
                    };
            LOADING.add(target);
            Picasso.with(PhoenixApplication.getInstance()).load(url).into(target);
        } else {
            callback.onFailure();
        }
    }

    public static String buildResizeUrl(String url, int width) {
        // Appends the query string as is; buildResizeUrl("a.jpg", 300) gives a.jpg?width=300.
        return  url + "?width=" + width;
    }

    public static void prefetchImage(String url) {
        Picasso.with(PhoenixApplication.getInstance()).load(url).fetch();
    }


}
