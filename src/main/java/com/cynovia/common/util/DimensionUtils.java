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

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
