/*
 * Draws a rounded grey button whose white inner bar grows from half the width to the full width as
 * progress goes from 0 to 1, with a stripes bitmap riding near the bar's edge. setLoading animates
 * progress toward 1 or back to 0 through progressAnimator, whose updates feed updateProgress to
 * reshape progressRect and stripesRect. onDraw reads progress to fade the stripes out and a child
 * LoadingView in over the last fifth of the range. showCheck sets checked and fades a green
 * overlay in via checkAnimator, with the check bitmap shown at once. onMeasure must size the rects
 * before the first draw, and both public calls disable the view.
 */
package com.telnono.motoristphoenix.ui.loyalty.smiles.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

public class CustomCheckButtonView extends FrameLayout {

    private RectF backgroundRect = new RectF(0, 0, 0, 0);
    private RectF progressRect = new RectF(0, 0, 0, 0);
    private RectF stripesRect = new RectF(0, 0, 0, 0);
    private RectF checkRect = new RectF(0, 0, 0, 0);
    private Paint greyPaint;
    private Paint greenPaint;
    private Paint whitePaint;
    private Paint stripesPaint;

    private int cornerRadius;
    private int borderWidth;

    private Bitmap stripesBitmap;
    private Bitmap checkBitmap;

    private boolean checked;
    private boolean loading;
    private LoadingView loadingView;

    /**
     * Fraction of the progress range, at its top end, over which the stripes fade out and the
     * loading view fades in; with 0.2 that is progress 0.8 to 1.
     */
    private final float ratio = 0.2f;
    private final int greyColor = 0xffA6A6A6;
    private final int greenColor = 0xff008443;

    /**
     * Fill fraction of the white bar, written by progressAnimator's listener; updateProgress
     * clamps only its own copy, not this field.
     */
    private float progress;
    /**
     * Opacity fraction of the green checked overlay, driven from 0 to 1 by checkAnimator.
     */
    private float checkProgress;

    private ValueAnimator checkAnimator;
    private ValueAnimator progressAnimator;

    public CustomCheckButtonView(Context context) {
        super(context);
        init(context);
    }

    public CustomCheckButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCheckButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A ViewGroup skips onDraw by default; without this the background, bar and bitmaps would
        // never be painted.
        setWillNotDraw(false);
        /****************** PAINT */
        greyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greyPaint.setStyle(Paint.Style.FILL);
        greyPaint.setColor(greyColor);

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(greenColor);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        stripesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerRadius = DimensionUtils.dpToPx(getContext(), 4);
        borderWidth = DimensionUtils.dpToPx(getContext(), 3);

        stripesBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.smiles_button_stripes);
        checkBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.smiles_switch_check_view);

        loadingView = new LoadingView(context);
        loadingView.setColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
        // The spinner is a real child view, so it draws in dispatchDraw above what onDraw paints;
        // onMeasure positions it and onDraw toggles its visibility.
        addView(loadingView);

        checkAnimator = ValueAnimator.ofFloat(0, 1);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                checkProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Uses the laid-out size, so the bar moves correctly only once the view has been
                // measured; updateProgress itself requests the redraw.
                updateProgress(progress, getWidth(), getHeight());
            }
        });

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a load the button stays disabled; after an unload it is re-enabled.
                // onAnimationEnd also fires when setLoading cancels a running animation, so the
                // check reads the flag setLoading has just stored.
                if (!loading) {
                    setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example for a 400x100 view: centre (200, 50), stripes icon 100 wide, check icon 80 wide,
        // so checkRect spans x 160 to 240 and the loading view is an 80x80 square at margins (160,
        // 10).
        float centerW = getMeasuredWidth() / 2f;
        float centerH = getMeasuredHeight() / 2f;

        float stripesIconSize = getMeasuredWidth() / 4f;
        float checkIconSize = getMeasuredWidth() / 5f;

        backgroundRect.right = getMeasuredWidth();
        backgroundRect.bottom = getMeasuredHeight();

        // Runs before the stripes rect is set below, so those lines overwrite the left and right
        // that updateProgress computes with its width/7 size; the next animation frame writes them
        // again.
        updateProgress(progress, getMeasuredWidth(), getMeasuredHeight());

        // Keeps the bitmap's aspect ratio: the check is checkIconSize wide and checkIconSize times
        // height/width tall, centred on the view.
        float checkFactor = (float) checkBitmap.getHeight() / (float) checkBitmap.getWidth();
        checkRect.left = centerW - checkIconSize / 2f;
        checkRect.right = checkRect.left + checkIconSize;
        checkRect.top = centerH - (checkIconSize * checkFactor) / 2f;
        checkRect.bottom = checkRect.top + (checkIconSize * checkFactor);

        float stripesFactor = (float) stripesBitmap.getHeight() / (float) stripesBitmap.getWidth();
        // Centres the stripes on x = width/4; with width 400 it spans 50 to 150. Top and bottom
        // are set only here, so the stripes height stays tied to width/4.
        stripesRect.left = centerW / 2f - stripesIconSize / 2f;
        stripesRect.right = stripesRect.left + stripesIconSize;
        stripesRect.top = centerH - (stripesIconSize * stripesFactor) / 2f;
        stripesRect.bottom = stripesRect.top + (stripesIconSize * stripesFactor);


        // The LoadingView was added to this FrameLayout, so its params are
        // FrameLayout.LayoutParams; the margins place it over the check position.
        FrameLayout.LayoutParams lpl = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        lpl.width = (int) (checkIconSize);
        lpl.height = (int) (checkIconSize);
        lpl.leftMargin = (int) (centerW - checkIconSize / 2f);
        lpl.topMargin = (int) (centerH - checkIconSize / 2f);
        loadingView.setLayoutParams(lpl);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order: grey frame, white bar inset by borderWidth, stripes, then the green overlay
        // and check when checked; child views paint after all of this.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, greyPaint);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, whitePaint);
        float alpha = 1;
        // Example: progress 0.9 gives alpha (1 - 0.9) / 0.2 = 0.5, so stripes and spinner are both
        // half opaque; at 1 the stripes vanish and the spinner is fully opaque; at or below 0.8
        // the spinner is hidden.
        if (progress > 1 - ratio) {
            alpha = (1 - progress) / ratio;
            loadingView.setVisibility(VISIBLE);
            loadingView.setAlpha(1 - alpha);
        } else {
            loadingView.setVisibility(GONE);
        }
        stripesPaint.setAlpha((int) (255 * alpha));
        canvas.drawBitmap(stripesBitmap, null, stripesRect, stripesPaint);
        if (checked) {
            // Checked overrides the spinner visibility set above; the check bitmap is drawn with
            // no paint, so it appears fully opaque at once while only the green fill fades in.
            loadingView.setVisibility(GONE);
            greenPaint.setAlpha((int) (255 * checkProgress));
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, greenPaint);
            canvas.drawBitmap(checkBitmap, null, checkRect, null);
        }
        super.onDraw(canvas);
    }

    /**
     * Restarts progressAnimator from the current progress rather than from 0 or 1, so reversing
     * mid-animation continues from where the bar is.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        setEnabled(false);
        progressAnimator.cancel();
        if (loading) {
            progressAnimator.setFloatValues(progress, 1);
        } else {
            progressAnimator.setFloatValues(progress, 0);
        }
        progressAnimator.start();
    }

    private void updateProgress(float progress, float width, float height) {
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        float centerW = width / 2f;

        float iconSize = width / 7f;

        // Bar runs from borderWidth to (1 + progress) * width/2 - borderWidth: with width 400 and
        // borderWidth 9 its right edge goes from 191 at progress 0 to 391 at 1. The stripes shift
        // by width * progress / 2, from the centre of the left half to the centre of the right
        // half.
        progressRect.left = borderWidth;
        progressRect.right = (1f + progress) * (width / 2f) - borderWidth;
        progressRect.top = borderWidth;
        progressRect.bottom = height - borderWidth;


        // Position stripes icon here
        stripesRect.left = centerW / 2f - iconSize / 2f + (width * progress) / 2f;
        stripesRect.right = stripesRect.left + iconSize;
        invalidate();
    }

    /**
     * Restarts checkAnimator from 0, so the green overlay fades in from transparent even if it ran
     * before; the view is left disabled.
     */
    public final void showCheck() {
        checked = true;
        setEnabled(false);

        checkAnimator.cancel();
        checkAnimator.start();
    }
}
