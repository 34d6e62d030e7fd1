/*
 * Static holder for the FontLoader that sets fonts on TextViews from their XML attributes.
 */
package com.cynovia.mgcommon.ui.customview;

import android.util.AttributeSet;
import android.widget.TextView;

public class MGTypefaceUtils {

    public static final String TAG = "typefaceStyle";

    private static FontLoader fontLoader;

    public static void init(FontLoader _fontLoader){
        fontLoader = _fontLoader;
    }

    public static void setTypeface(TextView field, AttributeSet attrs){
        // Throws NullPointerException until init has stored a loader.
        fontLoader.setFont(field, attrs);
    }

    public interface FontLoader{
        void setFont(TextView field, AttributeSet attrs);
    }

}
