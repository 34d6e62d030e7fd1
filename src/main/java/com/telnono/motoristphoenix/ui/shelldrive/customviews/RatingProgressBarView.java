/*
 * Draws a horizontal rounded bar made of a grey track, a progress segment filled with a gradient
 * whose color pair depends on the rating tier, and optional vertical tick marks at fractional
 * positions of the width. setProgress clamps its input to the range 0 to 1. The gradient shader is
 * rebuilt on measure, on size change and on every setProgress call, because its end x is width
 * times progress. The tier is read only when updateGradient runs, so a tier set later shows at the
 * next measure, resize or setProgress call.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRatingLevel;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class RatingProgressBarView extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint tickPaint;
    /**
     * Fraction of the bar that is filled, kept within 0 to 1 by setProgress.
     */
    private float progress;
    /**
     * Fractions of the full view width at which ticks are drawn; null means no ticks.
     */
    private float[] tickPositions;
    private ShelldriveRatingLevel tier = ShelldriveRatingLevel.Bronze;

    public RatingProgressBarView(Context context) {
        this(context, null);
        initPaints();
    }

    public RatingProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RatingProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(getResources().getColor(R.color.lightest_grey));
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(getResources().getColor(R.color.transparent_black_20p));
        tickPaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightOfBar = getMeasuredHeight();
        // drawLine paints with the stroke width whatever the style is, so a stroke as thick as the
        // view plus round caps gives pill-shaped ends.
        trackPaint.setStrokeWidth(heightOfBar);
        progressPaint.setStrokeWidth(heightOfBar);
        updateGradient();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lineStart insets both ends of the bar horizontally; lineEnd holds the vertical center,
        // used as y for both ends.
        float lineStart = DimensionUtils.dpToPx(getContext(), 5);
        float lineEnd = getHeight() / 2f;
        canvas.drawLine(0f + lineStart, lineEnd, getWidth() - lineStart, lineEnd, trackPaint);
        // A zero-length line with round caps would still paint a dot, so nothing is drawn at zero
        // progress.
        if (progress > 0) {
            // Fill end = width * progress - inset, but never left of the start. For example, width
            // 300, inset 15px and progress 0.5 gives 135.
            canvas.drawLine(0f + lineStart, lineEnd, Math.max(lineStart, getWidth() * progress - lineStart), lineEnd, progressPaint);
        }
        if (tickPositions != null) {
            for (float tick : tickPositions) {
                // Ticks use the full width with no inset, so a tick at 0.5 on a 300 px view sits
                // at x 150.
                float x = getWidth() * tick;
                canvas.drawLine(x, 0f, x, getHeight(), tickPaint);
            }
        }
    }

    public final void setTickPositions(float... positions) {
        tickPositions = positions;
    }

    public final void setProgress(float progress) {
        // Out-of-range input is pinned, so 1.4 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0f;
        } else if (progress > 1f) {
            progress = 1f;
        }
        this.progress = progress;
        invalidate();
        // The gradient's end depends on progress, so it is rebuilt with the new value.
        updateGradient();
    }

    public final void setTier(ShelldriveRatingLevel tier) {
        this.tier = tier;
    }

    private void updateGradient() {
        int initColor, endColor;
        // Switching on a null tier throws a NullPointerException, so setTier must not be given
        // null.
        switch (tier) {
            case Gold:
                initColor = 0xFFC5973F;
                endColor = 0xFFEBC858;
                break;
            case Silver:
                initColor = 0xFF7b7b7b;
                endColor = 0xFFADACAC;
                break;
            case Bronze:
            default:
                initColor = 0xFFA36D44;
                endColor = 0xFFD1986C;
        }
        // The gradient runs from 0 to the fill end, so the full color range always spans the
        // filled part, and CLAMP holds the end color past it; width 300 and progress 0.5 give a
        // gradient from 0 to 150.
        Shader gradient = new LinearGradient(0f, 0f, getWidth() * progress, 0f, initColor, endColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);
    }
}
