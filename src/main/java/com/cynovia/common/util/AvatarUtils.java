/*
 * Builds image URLs and loads images with Picasso. buildImageUrl turns relative paths into URLs on
 * the API host, and the other URL methods go through it. resolveImageUrl also asks for a size that
 * fits the screen. Loads into views go through request(), which prefers a local file. Bitmap-only
 * loads use BitmapTarget, which holds each target in a static set until Picasso reports the
 * result. The blur is a shrink followed by a scale back up, and BlurTransformation applies it
 * inside Picasso.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.service.apigee.ApigeeService;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Image URLs (avatars, vehicle and content pictures) and loading them, plain or blurred.
 */
public class AvatarUtils {

    /** An absolute URL as it is; a path is taken relative to the API host. */
    public static String buildImageUrl(String url) {
        // Null and absolute http or https URLs are returned unchanged.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Exactly one slash joins the base and the path: both "img/a.png" and "/img/a.png" become
        // the base URL followed by "/img/a.png".
        return ApigeeService.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String getImageUrl(String url) {
        return buildImageUrl(url);
    }

    public static String getFullImageUrl(String url) {
        return buildImageUrl(url);
    }

    public static String getAvatarUrl(String url) {
        return buildImageUrl(url);
    }

    /** The URL asking for the width of the screen the activity shows. */
    public static String resolveImageUrl(String url, Activity activity) {
        // Without an activity, the screen width stored by DeviceInfo is used instead of the
        // activity's display metrics.
        int width = activity != null ? activity.getResources().getDisplayMetrics().widthPixels : ActivityStateHelper.getScreenWidth();
        return ImageUtils.buildResizeUrl(buildImageUrl(url), width);
    }

    public static String getScaledImageUrl(String url, Activity activity) {
        return resolveImageUrl(url, activity);
    }

    /** Shows the local picture when given, else the URL. */
    public static void loadImage(Context context, ImageView view, String localPicture, String url, int placeholder, int error, Callback callback) {
        // The placeholder shows while the image loads, the error image shows if it fails, and the
        // callback hears either outcome.
        request(context, localPicture, url).placeholder(placeholder).error(error).into(view, callback);
    }

    public static void loadBlurredImage(Context context, ImageView view, String picture, int radius, int placeholder, int error, Callback callback) {
        // The picture is passed as the local file, so this overload blurs a file on the device.
        // The other overload loads a URL.
        request(context, picture, null).placeholder(placeholder).error(error).transform(new BlurTransformation(context, radius)).into(view, callback);
    }

    public static void loadBlurredImage(Context context, ImageView view, String url, int radius, Callback callback) {
        request(context, null, url).transform(new BlurTransformation(context, radius)).into(view, callback);
    }

    public static void loadImage(String url, final ImageLoadListener listener) {
        Picasso.with(PhoenixApplication.getInstance()).load(url).into(new BitmapTarget() {
            @Override
            void loaded(Bitmap bitmap) {
                listener.onBitmapLoaded(bitmap);
            }

            @Override
            void failed() {
                listener.onLoadFailed();
            }
        });
    }

    public static void downloadBitmap(String url, final BitmapDownloadListener listener) {
        Picasso.with(PhoenixApplication.getInstance()).load(url).into(new BitmapTarget() {
            @Override
            void loaded(Bitmap bitmap) {
                listener.onBitmapDownloaded(bitmap);
            }

            @Override
            void failed() {
                listener.onDownloadFailed();
            }
        });
    }

    public static void loadBitmap(String url, final BitmapCallbacks callbacks) {
        Picasso.with(PhoenixApplication.getInstance()).load(url).into(new BitmapTarget() {
            @Override
            void loaded(Bitmap bitmap) {
                callbacks.onBitmapLoaded(bitmap);
            }

            @Override
            void failed() {
                callbacks.onBitmapFailed();
            }
        });
    }

    /** A soft blur: the bitmap shrunk by the radius and drawn back at its size with filtering. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        // The shrink factor is half the radius and at least 1. With radius 10 the factor is 5, so
        // a 1000x600 bitmap becomes 200x120 and is then scaled back to 1000x600. A radius of 0 to
        // 3 gives factor 1, so the size does not change.
        int factor = Math.max(1, radius / 2);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    private static RequestCreator request(Context context, String localPicture, String url) {
        Picasso picasso = Picasso.with(context);
        // A local picture wins over the URL. Only the URL goes through buildImageUrl.
        return localPicture != null ? picasso.load(new File(localPicture)) : picasso.load(buildImageUrl(url));
    }

    /** Picasso keeps targets weakly, so each one is held here until its load ends. */
    private abstract static class BitmapTarget implements Target {
        /**
         * Picasso holds targets only weakly, so without this strong reference a target could be
         * collected before its result arrives. Each target stays in the set until it is loaded or
         * fails.
         */
        private static final Set<Target> pending = new HashSet<>();

        BitmapTarget() {
            pending.add(this);
        }

        abstract void loaded(Bitmap bitmap);

        abstract void failed();

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The target leaves the set before the listener runs, so it is released even if the
            // listener throws.
            pending.remove(this);
            loaded(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            pending.remove(this);
            failed();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    private static class BlurTransformation implements Transformation {
        private final Context context;
        private final int radius;

        BlurTransformation(Context context, int radius) {
            this.context = context;
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap blurred = blur(context, source, radius);
            // A Picasso transformation must recycle the source when it returns a different bitmap.
            // The check avoids recycling the bitmap being returned if blur hands back the same
            // one.
            if (blurred != source) {
                source.recycle();
            }
            return blurred;
        }

        @Override
        public String key() {
            // Picasso caches transformed images by this key, so images blurred with different
            // radii are kept apart.
            return "blur" + radius;
        }
    }
}
