/*
 * Reads the theme's list divider drawable once, then reserves its height below each row and draws
 * it there across the list's inner width. If the theme has no such drawable, no space is reserved
 * and nothing is drawn.
 */
package com.telnono.motoristphoenix.ui.ralvetor.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) below every row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // The attribute array holds just listDivider, so index 0 below reads that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The TypedArray is recycled only after the drawable is read out; it must not be used
        // after this.
        a.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No divider in the theme: skip drawing, matching getItemOffsets, which reserves no space
        // then.
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, inside the gap getItemOffsets reserved, so
            // the row is not covered.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            // Reserves the divider's height under every item; for a divider 2 px high, each row
            // gets 2 px extra below, where onDrawOver paints it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
