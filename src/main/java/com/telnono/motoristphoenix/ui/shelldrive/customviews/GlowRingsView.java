/*
 * Draws three concentric white rings, stroked 1 dp wide and centred in a square taken from the
 * smaller measured side, and animates them outward while they fade. setBaseRadius gives the
 * starting radius, and onMeasure derives the largest and an intermediate radius. A repeating
 * ValueAnimator writes new radii and alphas into the shared fields that onDraw reads on each
 * invalidate. Detaching from the window cancels the animator.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class GlowRingsView extends View {

    private Paint outerRingPaint;
    private Paint middleRingPaint;
    private Paint innerRingPaint;

    private float centerX;
    private float centerY;

    /**
     * minRadius comes only from setBaseRadius. maxRadius and midRadius are set only in onMeasure,
     * so they stay 0 until the first measure pass.
     */
    float minRadius;
    float maxRadius;
    float midRadius;

    float outerRingRadius;
    float middleRingRadius;
    float innerRingRadius;

    int outerRingAlpha;
    int middleRingAlpha;
    int innerRingAlpha;

    private ValueAnimator animator;
    private final RectF bounds = new RectF();


    public GlowRingsView(final Context context) {
        super(context);
        init(context);
    }

    public GlowRingsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlowRingsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setColor(getResources().getColor(R.color.white));
        outerRingPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1));

        middleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleRingPaint.setStyle(Paint.Style.STROKE);
        middleRingPaint.setColor(getResources().getColor(R.color.white));
        middleRingPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1));

        innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setColor(getResources().getColor(R.color.white));
        innerRingPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1));

        // minRadius is still 0 here, so the rings start at radius 0 until setBaseRadius is called.
        outerRingRadius = minRadius;
        middleRingRadius = minRadius;
        innerRingRadius = minRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Example: a measured size of 200 by 150 gives size 150, bounds from 2 to 148, centre (75,
        // 75), maxRadius 73 and midRadius 62.05. The square sits at the top left of the view with
        // a 2 px margin.
        int size = Math.min(width, height);
        bounds.set(2, 2, size - 2, size - 2);
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        maxRadius = bounds.width() / 2;
        midRadius = maxRadius * 0.850f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Alphas start at 0, so nothing shows until the animator has run a frame.
        outerRingPaint.setAlpha(outerRingAlpha);
        middleRingPaint.setAlpha(middleRingAlpha);
        innerRingPaint.setAlpha(innerRingAlpha);

        canvas.drawCircle(centerX, centerY, outerRingRadius, outerRingPaint);
        canvas.drawCircle(centerX, centerY, middleRingRadius, middleRingPaint);
        canvas.drawCircle(centerX, centerY, innerRingRadius, innerRingPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the update listener from invalidating a detached view. Nothing here restarts it on
        // reattach, so setAnimating(true) has to be called again.
        cancelAnimation();
    }

    /**
     * Set the base radius of the rings
     *
     * @param radius  the base radius
     */
    public final void setBaseRadius(final int radius) {
        this.minRadius = radius;
        this.outerRingRadius = minRadius;
        this.middleRingRadius = minRadius;
        this.innerRingRadius = minRadius;
        this.outerRingAlpha = 0;
        this.middleRingAlpha = 0;
        this.innerRingAlpha = 0;
        // Request a new layout pass with the new radius.
        requestLayout();
    }

    /**
     * Set the animation enabled/disabled
     *
     * @param animating if we should animate it or not
     */
    public final void setAnimating(boolean animating) {
        // Cancelling first keeps at most one animator. Passing false only cancels, leaving the
        // fields and the last drawn frame as they were.
        cancelAnimation();

        if (animating) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float elapsed = (Float) animation.getAnimatedValue();
                    // elapsed is the interpolated value, so the phases below follow the accelerate
                    // curve, not clock time. Above 0.5 nothing changes, and the rings hold their
                    // last, nearly transparent state until the cycle restarts.
                    if (elapsed <= 0.5f) {
                        // The animation draws the ring progress at different speeds.
                        if (elapsed <= 0.333f) {
                            // The outer and middle rings finish at 0.333. At 0.2 the outer radius
                            // is minRadius plus 60% of the way to midRadius, with alpha 102, and
                            // the middle ring has covered the same share of the way to maxRadius.
                            outerRingRadius = minRadius + (midRadius - minRadius) * elapsed * 3;
                            outerRingAlpha = (int) (255.0f * (1.0f - (elapsed * 3)));

                            middleRingRadius = minRadius + (maxRadius - minRadius) * elapsed * 3;
                            middleRingAlpha = (int) (255.0f * (1.0f - (elapsed * 3)));
                        }

                        // The inner ring moves more slowly, reaching midRadius with alpha 0 at
                        // 0.5. At 0.2 it is 40% of the way there, with alpha 153.
                        innerRingRadius = minRadius + (midRadius - minRadius) * elapsed * 2;
                        innerRingAlpha = (int) (255.0f * (1.0f - (elapsed * 2)));

                        invalidate();
                    }
                }
            });

            animator.setInterpolator(new AccelerateInterpolator(0.5f));
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            this.animator = animator;
            this.animator.start();
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
