package com.cynovia.common.ui.customviews.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding panel as the newer layouts name it; it behaves as {@link SlidingUpPanelLayout}.
 */
public class SlidingUpPanelLayoutNew extends SlidingUpPanelLayout {

    public SlidingUpPanelLayoutNew(Context context) {
        super(context);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
