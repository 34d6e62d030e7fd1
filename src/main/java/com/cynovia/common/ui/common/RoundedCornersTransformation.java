/*
 * Picasso transformation that draws the source into a new ARGB bitmap of the same size through a
 * clamped bitmap shader, first as one rounded rectangle, then with square patches over each corner
 * whose flag is false. It recycles the source and returns the new bitmap, and key() encodes radius
 * and flags so each setting is cached on its own.
 */
package com.cynovia.common.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the chosen corners of a loaded image with the given radius in pixels.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final boolean topLeft, topRight, bottomLeft, bottomRight;

    public RoundedCornersTransformation(int radius) {
        // The one-argument form rounds all four corners.
        this(radius, true, true, true, true);
    }

    public RoundedCornersTransformation(int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.radius = radius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners left square are painted over with plain rectangles.
        if (!topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            // Each patch is drawn with the same shader paint, so it refills the cut corner with
            // the image itself; radius 10 on a 100 by 80 image gives a top-right patch over x
            // 90..100, y 0..10.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Example: radius 12 with only the top corners rounded gives
        // "rounded12truetruefalsefalse".
        return "rounded" + radius + topLeft + topRight + bottomLeft + bottomRight;
    }
}
