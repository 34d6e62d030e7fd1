/*
 * Shows a seven-segment digit upside down by changing the canvas transform and then reusing the
 * parent's drawing unchanged.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class MirroredLedSevenSegmentsView extends LedSevenSegmentsView {
    public MirroredLedSevenSegmentsView(Context context) {
        super(context);
    }

    public MirroredLedSevenSegmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirroredLedSevenSegmentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Flips the digit vertically
    @Override
    @SuppressWarnings("PMD.CommentRequired")
    protected void onDraw(Canvas canvas) {
        // Together these map each y to height minus y, flipping the parent's drawing about the
        // horizontal centre. The translate must come first, because the scale applies inside the
        // translated frame.
        canvas.translate(0, getHeight());
        canvas.scale(1, -1);

        super.onDraw(canvas);
    }
}
