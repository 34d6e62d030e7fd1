/*
 * Draws a circular progress ring: an optional full background circle, then an arc starting at the
 * top whose sweep is 3.6 degrees per progress unit, so 0–100 covers 0–360 degrees. The
 * constructors set fixed stroke defaults and build the paints. onSizeChanged then recomputes both
 * stroke widths and the arc bounds from the view's height, and onDraw places the ring before or
 * after the view's own drawing.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cynovia.sitibv.zalmevo.china.R;

public class PieView extends View {
    private Paint progressPaint;
    private Paint backgroundPaint;
    private int progress;
    private int strokeWidth;
    private int color;
    private RectF arcBounds;
    private boolean drawBackgroundFirst;
    private boolean showBackground;

    public PieView(Context context) {
        super(context);
        strokeWidth = 11;
        color = 0xFFFFFFFF;
        drawBackgroundFirst = true;
        showBackground = true;
        initPaints();
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(
            Context context,
            AttributeSet attrs,
            int defStyle
    ) {
        super(context, attrs, defStyle);
        strokeWidth = 11;
        color = 0xFFFFFFFF;
        drawBackgroundFirst = true;
        showBackground = true;
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawBackgroundFirst decides whether super.onDraw's output ends up under the ring or on
        // top of it.
        if (drawBackgroundFirst) {
            super.onDraw(canvas);
            drawPie(canvas);
        } else {
            drawPie(canvas);
            super.onDraw(canvas);
        }
    }

    private void drawPie(Canvas canvas) {
        if (showBackground) {
            canvas.drawArc(
                    arcBounds,
                    -90,
                    360,
                    false,
                    backgroundPaint
            );
        }
        // -90 degrees is twelve o'clock; for example, progress 25 sweeps 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(
                arcBounds,
                -90,
                3.6f * progress,
                false,
                progressPaint
        );
    }

    @Override
    protected void onSizeChanged(
            int w,
            int h,
            int oldw,
            int oldh
    ) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a height of 280 this gives an inset of 10, a progress stroke of 19.6 and a
        // background stroke of about 28.9, so the faint ring is wider than the progress arc.
        float paintOffset = getHeight() / 28f;

        progressPaint.setStrokeWidth(getHeight()*.07f);
        backgroundPaint.setStrokeWidth(progressPaint.getStrokeWidth() + getHeight() / 30f);

        arcBounds = new RectF(
                paintOffset,
                paintOffset,
                getWidth() - paintOffset,
                getHeight() - paintOffset
        );
    }

    private void initPaints() {
        progressPaint = new Paint();
        // These widths are only placeholders; onSizeChanged replaces them with values derived from
        // the height.
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(color);

        backgroundPaint = new Paint();
        backgroundPaint.setAlpha(75);
        backgroundPaint.setStrokeWidth(strokeWidth + 2);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
        backgroundPaint.setColor(getResources().getColor(R.color.white_translucid_50p));
    }
}
