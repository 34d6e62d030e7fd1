/*
 * Draws a square view with a solid background and one filled circle. onMeasure shrinks the view to
 * its smaller side, insets a tenth on each side, and centers the circle with a radius of one fifth
 * of the inset height. The base fields keep copies of these values, but onDraw reads only the
 * current center and radius.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SensorCircleView extends View {

    private final RectF bounds = new RectF();
    private Paint circlePaint;
    private float centerX;
    private float centerY;
    private float baseCenterY, baseCenterX;
    private float radius, baseRadius;

    public SensorCircleView(Context context) {
        this(context, null);
        initPaint();
    }

    public SensorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SensorCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0xFFFF0000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        final int size = Math.min(width, height);

        setMeasuredDimension(size, size);

        int m = size / 10;
        bounds.set(m, m, size - m, size - m);
        // For size 200 the inset is 20 and the bounds run from 20 to 180, which gives a center of
        // 100 and a radius of 32.
        centerX = baseCenterX = bounds.centerX();
        centerY = baseCenterY = bounds.centerY();
        radius = baseRadius = bounds.height() / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFA0A0A0);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
    }
}
