package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The payments keyboard grid: measured at the full height of its rows, so every key shows without
 * scrolling.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
