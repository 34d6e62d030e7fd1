/*
 * A custom view that draws a circular progress ring: a faint full circle as the track and an arc
 * over it whose length follows a progress value from 0 to 1. Stroke width starts at 6 dp and can
 * be changed later, and the arc colour comes from a layout attribute or setProgressColor. Each
 * setter updates the paints or sweep angle and invalidates, and onDraw recomputes the geometry
 * from the canvas size on every pass.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telnono.motoristphoenix.StyleableIds;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class ChallengeCheckpointsCircleView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF arcBounds;
    private int strokeWidth;
    /**
     * Arc length in degrees, set by setProgress and capped at 360.
     */
    private float sweepAngle;

    public ChallengeCheckpointsCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public ChallengeCheckpointsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChallengeCheckpointsCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        strokeWidth = DimensionUtils.dpToPx(getContext(), 6);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.transparent_black_10p));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ChallengeCheckpointsCircleView);
            // Without attrs, the progress paint keeps Paint's default colour until setProgressColor is called.
            progressPaint.setColor(typedArray.getColor(R.styleable.ChallengeCheckpointsCircleView_checkpointsProgressColor,
                    ContextCompat.getColor(context, R.color.transparent_black_10p)));
            typedArray.recycle();
        }

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int clientWidth = canvas.getWidth();
        int clientHeight = canvas.getHeight();
        float halfStrokeWidth = strokeWidth / 2f;
        // The radius is inset by half the stroke so the whole stroke fits inside the view.
        // Example: a 100 x 80 px view with a 6 px stroke gives min(50, 40) - 3 = 37 px, centred at
        // (50, 40). Integer halving drops an odd pixel.
        float radius = Math.min(clientWidth / 2, clientHeight / 2) - halfStrokeWidth;

        canvas.drawCircle(clientWidth / 2, clientHeight / 2, radius, backgroundPaint);

        // The arc bounds follow the circular track, so the arc stays on the track on a
        // non-square view.
        arcBounds.set(
                clientWidth / 2 - radius,
                clientHeight / 2 - radius,
                clientWidth / 2 + radius,
                clientHeight / 2 + radius);
        // Start angle 270 is the top of the circle and positive sweeps run clockwise, so a
        // progress of 0.5 draws the right half.
        canvas.drawArc(arcBounds, 270, sweepAngle, false, progressPaint);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public final void setProgressColor(int resColor) {
        progressPaint.setColor(getResources().getColor(resColor));
        this.invalidate();
    }

    public final void setStrokeWidth(int widthPx) {
        this.strokeWidth = widthPx;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        this.invalidate();
    }

    public final void setProgress(float progress) {
        // Values above 1 fill the circle, e.g. 1.4 gives min(504, 360) = 360; only the upper end
        // is capped.
        sweepAngle = Math.min(progress * 360, 360);
        this.invalidate();
    }
}
