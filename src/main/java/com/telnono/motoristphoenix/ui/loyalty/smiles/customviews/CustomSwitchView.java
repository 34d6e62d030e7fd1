/*
 * Draws a rounded two-slot switch: a coloured track, a check icon centred in the left half, a plus
 * icon centred in the right half, and a white knob that covers one half or the other.
 * progressAnimator's updates pass progress to updateKnob, which moves knobRect from the left half
 * at 0 to the right half at 1 and requests a redraw. onMeasure sizes every rect and both child
 * spinners from the measured width. When checked is set, onDraw hides the icons and shows the two
 * LoadingView children in their places.
 */
package com.telnono.motoristphoenix.ui.loyalty.smiles.customviews;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.cynovia.common.ui.customviews.LoadingView;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomSwitchView extends FrameLayout {

    private RectF backgroundRect = new RectF(0, 0, 0, 0);
    private RectF knobRect = new RectF(0, 0, 0, 0);
    private RectF checkRect = new RectF(0, 0, 0, 0);
    private RectF plusRect = new RectF(0, 0, 0, 0);
    private Paint trackPaint;
    private Paint knobPaint;

    private int cornerRadius;
    private int borderWidth;

    private Bitmap plusBitmap;
    private Bitmap checkBitmap;

    /**
     * Track colours; trackPaint starts at offColor.
     */
    private int onColor;
    private int offColor;

    private boolean checked;
    private LoadingView rightLoadingView;
    private LoadingView leftLoadingView;

    /**
     * Knob position fraction: 0 puts the knob over the left half, 1 over the right half.
     */
    private float progress;

    private ValueAnimator colorAnimator;
    private ValueAnimator progressAnimator;

    public CustomSwitchView(Context context) {
        super(context);
        init(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A ViewGroup skips onDraw by default; without this the track, icons and knob would never
        // be painted.
        setWillNotDraw(false);
        /****************** PAINT */
        onColor = ContextCompat.getColor(getContext(), R.color.live_green);
        offColor = ContextCompat.getColor(getContext(), R.color.inactive_light_grey);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(offColor);

        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        cornerRadius = DimensionUtils.dpToPx(getContext(), 4);
        borderWidth = DimensionUtils.dpToPx(getContext(), 3);

        plusBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.smiles_switch_plus_icon);
        checkBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.smiles_switch_check_view);

        rightLoadingView = new LoadingView(context);
        rightLoadingView.setColor(ContextCompat.getColor(getContext(), R.color.white));
        addView(rightLoadingView);

        leftLoadingView = new LoadingView(context);
        leftLoadingView.setColor(ContextCompat.getColor(getContext(), R.color.white));
        addView(leftLoadingView);

        // Interpolates its start and end values as ARGB colours; the listener only sets
        // trackPaint's colour and does not invalidate, so the new colour shows on the next redraw.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 0, 1);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trackPaint.setColor((int) animation.getAnimatedValue());
            }
        });

        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Uses the laid-out size, so knob movement needs a prior measure pass; updateKnob
                // requests the redraw.
                updateKnob(progress, getWidth(), getHeight());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float centerW = getMeasuredWidth() / 2f;
        float centerH = getMeasuredHeight() / 2f;
        // Example for width 350: centre x 175, icons 50 wide; checkRect spans 62.5 to 112.5
        // (centred on width/4) and plusRect 237.5 to 287.5 (centred on 3*width/4).
        float iconSize = getMeasuredWidth() / 7f;

        backgroundRect.right = getMeasuredWidth();
        backgroundRect.bottom = getMeasuredHeight();

        updateKnob(progress, getMeasuredWidth(), getMeasuredHeight());

        // Icon height is iconSize times the bitmap's height/width, keeping its aspect ratio,
        // centred vertically.
        float leftFactor = (float) checkBitmap.getHeight() / (float) checkBitmap.getWidth();
        checkRect.left = centerW / 2f - iconSize / 2f;
        checkRect.right = checkRect.left + iconSize;
        checkRect.top = centerH - (iconSize * leftFactor) / 2f;
        checkRect.bottom = checkRect.top + (iconSize * leftFactor);

        float rightFactor = (float) plusBitmap.getHeight() / (float) plusBitmap.getWidth();
        plusRect.left = centerW / 2f + centerW - iconSize / 2f;
        plusRect.right = plusRect.left + iconSize;
        plusRect.top = centerH - (iconSize * rightFactor) / 2f;
        plusRect.bottom = plusRect.top + (iconSize * rightFactor);


        // rightLoadingView sits exactly over the plus icon and leftLoadingView over the check
        // icon, each an iconSize square centred vertically.
        FrameLayout.LayoutParams lpl = (FrameLayout.LayoutParams) rightLoadingView.getLayoutParams();
        lpl.width = (int) (iconSize);
        lpl.height = (int) (iconSize);
        lpl.leftMargin = (int) (centerW / 2f + centerW - iconSize / 2f);
        lpl.topMargin = (int) (centerH - iconSize / 2f);
        rightLoadingView.setLayoutParams(lpl);

        FrameLayout.LayoutParams lpr = (FrameLayout.LayoutParams) leftLoadingView.getLayoutParams();
        lpr.width = (int) (iconSize);
        lpr.height = (int) (iconSize);
        lpr.leftMargin = (int) (centerW / 2f - iconSize / 2f);
        lpr.topMargin = (int) (centerH - iconSize / 2f);
        leftLoadingView.setLayoutParams(lpr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The knob is drawn last in onDraw so it covers whichever icon lies in its half; the
        // LoadingView children are drawn after onDraw, so they appear above the knob.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, trackPaint);
        // Checked swaps both icons for spinners in the same places.
        if (checked) {
            rightLoadingView.setVisibility(VISIBLE);
            leftLoadingView.setVisibility(VISIBLE);
        } else {
            rightLoadingView.setVisibility(GONE);
            leftLoadingView.setVisibility(GONE);
            canvas.drawBitmap(checkBitmap, null, checkRect, null);
            canvas.drawBitmap(plusBitmap, null, plusRect, null);
        }
        super.onDraw(canvas);
        canvas.drawRoundRect(knobRect, cornerRadius, cornerRadius, knobPaint);
    }

    private void updateKnob(float progress, float width, float height) {
        // Clamps only the local copy; the progress field keeps the raw animated value.
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }

        // Knob is half the width minus one border. Its left edge blends from borderWidth at 0 to
        // width/2 at 1: with width 350 and borderWidth 9, progress 0 gives 9 to 175, 0.5 gives 92
        // to 258, and 1 gives 175 to 341, leaving a border gap on the outer side.
        float w = width / 2f - borderWidth;
        knobRect.left = (1 - progress) * borderWidth + width * progress / 2f;
        knobRect.right = knobRect.left + w;
        knobRect.top = borderWidth;
        knobRect.bottom = height - borderWidth;
        invalidate();
    }
}
