/*
 * Clips the inherited image drawing to a centred circle on every draw. The circle path is rebuilt
 * from the current size, applied as a clip around the parent's onDraw, and then the canvas state
 * is restored.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.cynovia.common.ui.customviews.PhoenixImageView;

/**
 * A PhoenixImageView whose picture is cut to the largest circle that fits the view (avatars,
 * vehicle pictures).
 */
public class PhoenixCircleImageView extends PhoenixImageView {

    /**
     * Kept in a field so drawing allocates no new path; it is reset on each draw because the view
     * size can change.
     */
    private final Path clip = new Path();

    public PhoenixCircleImageView(Context context) {
        super(context);
    }

    public PhoenixCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoenixCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 200×120 view gets a circle at (100, 60) with
        // radius 60.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save/restore pair keeps the clip to this view's drawing, so later drawing on the
        // same canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
