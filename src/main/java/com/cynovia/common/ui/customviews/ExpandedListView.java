package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list view whose height grows to show all of its items.
 */
public class ExpandedListView extends ListView {
    private ViewGroup.LayoutParams params;
    private int old_count = 0;

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height is recomputed only when the item count changes and a row is laid out.
        if (getCount() != old_count && (getCount() == 0 || getChildCount() > 0)) {
            old_count = getCount();
            params = getLayoutParams();
            // Assumes every row is as tall as the first, e.g. 4 rows of 50 px give 200 px. An
            // empty list gets height 0.
            params.height = (old_count > 0 ? getChildAt(0).getHeight() : 0)
                    * getCount();

            setLayoutParams(params);
        } else if (getCount() != old_count && getLayoutParams().height == 0) {
            // At height 0 no row is laid out, so the list wraps its rows until one is.
            params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }

        super.onDraw(canvas);
    }

}
