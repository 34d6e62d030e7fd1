/*
 * Picasso transformation that redraws the source into a new bitmap of the same size through a
 * colour matrix with saturation 0, recycles the source and returns the grey copy.
 */
package com.cynovia.common.ui.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Turns a loaded image into grey tones (e.g. goods out of stock).
 */
public class GrayTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // A constant key, since the result depends on nothing but the source image.
        return "gray";
    }
}
