package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * Conversions between dp and pixels for the given context's display.
 */
public class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A dimension resource as the size setTextSize takes (sp). */
    public static float spToPx(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes) / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
