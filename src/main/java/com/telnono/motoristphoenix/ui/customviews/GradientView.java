/*
 * Draws a horizontal bar: a light grey rectangle across the whole view, overlaid from the left by
 * a red-to-yellow gradient whose width is the measured width times percentage. Measuring stores
 * the size and background bounds and builds the gradient shader once. setPercentage triggers a
 * redraw, and onDraw turns the stored percentage into the fill rectangle.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gradient view
 */
public class GradientView extends View {

    private final RectF backgroundBound = new RectF();
    private final RectF gradientBounds = new RectF();
    private int width;
    private int height;
    /**
     * Both paints fill their rectangles rather than outlining them.
     */
    private static final Paint.Style style = Paint.Style.FILL;
    private Paint backgroundPaint;
    private Paint gradientPaint;
    private Shader mGradient;
    private int startColor = Color.RED;
    private int endColor = Color.YELLOW;
    private int colorBackground = 0xFFD3D3D3;
    private float percentage = 0.0f;


    /**
     * Constructor
     */
    public GradientView(Context context) {
        this(context, null);
        initView();
    }


    /**
     * Constructor
     */
    public GradientView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    /**
     * Constructor
     */
    public GradientView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    /**
     * Initializes the background and gradient paints.
     */
    private void initView() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(style);
        backgroundPaint.setColor(colorBackground);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(style);
    }


    /**
     * On measure call
     *
     * @param widthMeasureSpec  Width specs
     * @param heightMeasureSpec Height specs
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        backgroundBound.set(0.0f, 0.0f, width, height);
        // The shader is created only on the first measure, stretched from the left to the right
        // edge of the width measured at that time; later measures keep it.
        if (mGradient == null) {
            final float[] gradientPositions = new float[]{0.0f, 1.0f};
            final int[] gradientColors = new int[]{startColor, endColor};
            mGradient = new LinearGradient(
                    backgroundBound.left, 0.0f, backgroundBound.right, 0.0f,
                    gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            gradientPaint.setShader(mGradient);
        }


    }

    /**
     * On draw call.
     *
     * @param canvas Canvas to draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // percentage is used as a fraction of the width, with no clamping; for a width of 300 and
        // a percentage of 0.25 the fill covers x from 0 to 75.
        gradientBounds.set(0f, 0f, width * percentage, height);
        // The background is drawn first so the gradient is painted on top of it.
        canvas.drawRect(backgroundBound, backgroundPaint);
        canvas.drawRect(gradientBounds, gradientPaint);
    }



    /**
     * Get the filled percentage of the view.
     *
     * @return The current percentage.
     */
    public double getPercentage(){
        return percentage;
    }


    /**
     * Set the filled percentage of the view and redraw it.
     *
     * @param percentage The new percentage.
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
