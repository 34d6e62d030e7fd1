/*
 * Draws a spinner: a ring whose colour fades from a solid colour to transparent around its circle,
 * turned by rotating the whole view. initView picks the colour from the loadingColor attribute or
 * red, and onDraw sizes the ring to the smaller side and builds the sweep gradient once. An
 * endless animator started on attach and cancelled on detach feeds 0 to 360 degrees into
 * setRotation.
 */
package com.cynovia.common.ui.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.cynovia.sitibv.zalmevo.china.R;


public class LoadingView extends View {

    /**
     * Milliseconds for one full turn.
     */
    private static final int PROGRESS_DURATION = 900;
    /**
     * The stroke width is the ring's size divided by this.
     */
    private static final int PROGRESS_STROKE_WIDTH_DIVIDER = 6;

    private Paint circlePaint;
    /**
     * Built on the first draw and then reused, so it keeps the centre and colours it had at that
     * time.
     */
    private SweepGradient gradient;

    private ValueAnimator animator;
    private int[] gradientColors;
    private float[] gradientPositions;

    public LoadingView(final Context context) {
        super(context);

        initView(context, null);
    }

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public LoadingView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    protected void initView(final Context context, AttributeSet attrs) {
        int colorAttributte;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            // Red is the fallback loading colour.
            // The TypedArray must be recycled after reading.
            colorAttributte = a.getColor(R.styleable.LoadingView_loadingColor, ContextCompat.getColor(context, R.color.red));
            a.recycle();
        } else {
            colorAttributte = ContextCompat.getColor(context, R.color.red);
        }
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        gradientColors =  new int[] {colorAttributte, ContextCompat.getColor(getContext(), R.color.transparent)};
        // Solid colour at the start of the sweep and transparent at its end, which gives the
        // fading tail.
        gradientPositions = new float[] {0, 1.0f};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());

        // Integer division: a 120-pixel view gets a 20-pixel stroke.
        int strokeWidth = size /PROGRESS_STROKE_WIDTH_DIVIDER;
        circlePaint.setStrokeWidth(strokeWidth);

        // Pulls the radius in by half the stroke so the stroke's outer edge touches the view: 120
        // / 2 - 20 / 2 = 50, outer edge at 60.
        float radius = (size / 2.0f) - (strokeWidth / 2.0f);

        if (gradient == null) {
            gradient = new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, gradientColors, gradientPositions);
            circlePaint.setShader(gradient);
        }

        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, circlePaint);
    }

    private void startAnimation() {
        // A single value makes the animator run from 0 up to 360; a new animator is built on every
        // attach.
        animator = ValueAnimator.ofInt(360);
        animator.setDuration(PROGRESS_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The rotation turns the whole view around its centre, so the gradient needs no
                // update per frame.
                LoadingView.this.setRotation((Integer) valueAnimator.getAnimatedValue());
            }
        });

        animator.start();
    }

    private void stopAnimation() {
        // Ends the endless repeat so the detached view is no longer rotated each frame.
        animator.cancel();
    }

    public void setColor(int color) {
        // The second colour 0 is fully transparent; the array is read only when the gradient is
        // built, which onDraw does on its first call.
        this.gradientColors = new int[] {color, 0};
    }
}
