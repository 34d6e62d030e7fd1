package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A field label that fades in while its field holds text.
 */
public class MagicLabel extends TextView {

    public MagicLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShown(boolean shown) {
        animate().alpha(shown ? 1f : 0f);
    }
}
