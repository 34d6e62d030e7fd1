/*
 * A press-and-hold circular button: a white disc with a grey track ring and two stacked texts,
 * plus a progress arc that fills with a yellow-to-red sweep gradient while the finger stays down.
 * Touch down animates progress from its current value to 1 over the remaining share of
 * fillTimeMillis. Release at 1 notifies the listener, while an earlier release or a cancel drains
 * progress back to 0 over a proportional time. Both animators write the shared progress field and
 * rebuild the gradient shader, and onDraw reads progress, pressed and the geometry that onMeasure
 * computes. Touch handling applies only while a listener is set.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.StyleableIds;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StartDriveView extends LinearLayout {

    /**
     * Replaced by setStartText; the drive label has no setter.
     */
    private String startLabel = "START";
    private String driveLabel = "DRIVE";

    private MGTextView startText;
    private MGTextView driveText;

    private Paint backgroundPaint;
    private Paint trackPaint;
    /**
     * Its shader is replaced on every animation frame, so the gradient follows the current
     * progress.
     */
    Paint progressPaint;
    private Paint completePaint;
    private Paint shadowPaint;
    /**
     * These three sizes are pixel values that initViews converts from 1, 5 and 3 dp.
     */
    private int shadowOffset;
    private int strokeWidth;
    private int ringWidth;
    private RectF fillRect = new RectF();
    private RectF progressRect = new RectF();

    Shader gradientShader;
    /**
     * Three colours matched one-to-one by the three gradient positions built in the animator
     * listeners.
     */
    int[] gradientColors;
    /**
     * Set in onMeasure and applied as each new shader's local matrix so the gradient starts near
     * the top of the ring.
     */
    Matrix gradientMatrix = new Matrix();
    float centerX, centerY;

    /**
     * Time for a full fill from 0 to 1; partial fills and drains use a share of it.
     */
    private long fillTimeMillis = 1000;
    private ProgressPressButton.OnProgressPressCompletedListener listener;
    /**
     * Ranges from 0 to 1 and is the only state both animators and onDraw share.
     */
    float progress = 0;
    /**
     * The running fill or drain animator, or null, kept so a new gesture can cancel the previous
     * one before starting its own.
     */
    private ValueAnimator animator;
    private float radius;
    private boolean pressed;

    /**
     * A non-null listener turns on the press-and-hold handling. With null, touches go to the
     * LinearLayout default.
     */
    public final void setListener(ProgressPressButton.OnProgressPressCompletedListener listener)
    {
        this.listener = listener;
    }

    public StartDriveView(Context context)
    {
        super(context);
        initViews(context, null);
    }

    public StartDriveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StartDriveView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs)
    {
        // ViewGroups skip onDraw by default, and the circles here are drawn there.
        setWillNotDraw(false);

        // When attrs is null, the 40 and 47 dp defaults below apply. The array is recycled right
        // after the sizes are read.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleViewStyleable.StartDriveView);
        int startTextSize1 = a.getDimensionPixelSize(R.styleable.StartDriveView_startTextSize1, DimensionUtils.dpToPx(context, 40));
        int startTextSize2 = a.getDimensionPixelSize(R.styleable.StartDriveView_startTextSize2, DimensionUtils.dpToPx(context, 47));
        a.recycle();

        shadowOffset = DimensionUtils.dpToPx(context, 1);
        strokeWidth = DimensionUtils.dpToPx(context, 5);
        ringWidth = DimensionUtils.dpToPx(context, 3);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(getResources().getColor(R.color.transparent_black_20p));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.white));

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.light_grey));
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps give the progress arc rounded ends at its start and its moving tip.
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        completePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        completePaint.setStyle(Paint.Style.STROKE);
        completePaint.setColor(getResources().getColor(R.color.red));
        completePaint.setStrokeWidth(strokeWidth);
        completePaint.setStrokeJoin(Paint.Join.ROUND);
        completePaint.setStrokeCap(Paint.Cap.ROUND);

        this.startText = new MGTextView(context);
        this.startText.setText(startLabel);
        this.startText.setTextColorResource(R.color.red);
        this.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize1);
        PhoenixTypefaceUtils.setFont(this.startText, PhoenixTypefaceUtils.PhoenixFont.Bold);
        this.driveText = new MGTextView(context);
        this.driveText.setText(driveLabel);
        this.driveText.setTextColorResource(R.color.dark_grey);
        this.driveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize2);
        PhoenixTypefaceUtils.setFont(this.driveText, PhoenixTypefaceUtils.PhoenixFont.Book);

        setOrientation(VERTICAL);

        // Modify the start text so it's overlapping the drive
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A negative bottom margin pulls the drive text up under the start text. Math.max picks
        // the smaller overlap, so the overlap is at most 12 dp. Example: startTextSize1 = 120 px
        // and 12 dp = 36 px gives max(-40, -36) = -36.
        int margin = Math.max(-startTextSize1/3, DimensionUtils.dpToPx(context, -12));
        layoutParams.setMargins(0, 0, 0, margin);
        this.startText.setLayoutParams(layoutParams);
        this.startText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(this.startText);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.driveText.setLayoutParams(layoutParams);
        this.driveText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(this.driveText);

        // Calculate the red progress bar
        gradientColors = new int[] {
                getResources().getColor(R.color.yellow),
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.red)
        };
    }

    /**
     * The circle uses the smaller measured side, so on a non-square view it sits at the top-left.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int min = Math.min(width, height);

        int strokeOffset = strokeWidth/2;
        // The rect is inset by half the stroke so the stroked edges are not clipped. Example: a
        // 200x240 view with a 15 px stroke gives an offset of 7, a rect from (7,7) to (193,193), a
        // centre of (100,100) and, with a 3 px shadow offset, a radius of 93 - 3 = 90.
        fillRect.set(strokeOffset, strokeOffset, min - strokeOffset, min - strokeOffset);

        centerX = fillRect.centerX();
        centerY = fillRect.centerY();
        radius = fillRect.height() / 2 - shadowOffset;

        gradientMatrix.reset();
        // SweepGradient starts at the 3 o'clock position. Rotating it by -93 degrees moves the
        // start to just before 12 o'clock, where the arcs begin at -90.
        gradientMatrix.preRotate(-93, centerX, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // This local copy shadows the field so the press shrink below does not change the stored
        // radius.
        float radius = this.radius;
        float innerRadius = radius - ringWidth;

        if (pressed)
        {
            // While pressed, the disc and ring shrink by 2% and the texts narrow by the same
            // factor to give a pushed-in look.
            radius *= 0.98f;
            innerRadius *= 0.98f;
            this.startText.setScaleX(0.98f);
            this.driveText.setScaleX(0.98f);
        } else
        {
            this.startText.setScaleX(1);
            this.driveText.setScaleX(1);
        }

        // Draw the shadow
        canvas.drawCircle(centerX, centerY + shadowOffset, this.radius, shadowPaint);

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        canvas.drawCircle(centerX, centerY, radius - ringWidth, trackPaint);
        // Both branches set progressRect from the current inner radius.
        if (progress >= 0.99f)
        {
            // progress complete
            progressRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
            // The sweep is 360 times progress, clockwise from 12 o'clock. For example, 0.5 draws
            // 180 degrees. From 0.99 up, the solid red paint replaces the gradient.
            canvas.drawArc(progressRect, -90, 360*progress, false, completePaint);
        } else if (progress > 0)
        {
            progressRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
            canvas.drawArc(progressRect, -90, 360*progress, false, progressPaint);
        }

        // A ViewGroup draws its children after onDraw, so the two texts appear over the circles.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean ret;
        if (listener != null)
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    // Cancelling a running drain first stops two animators from writing progress
                    // at once. The new fill then starts from the current progress, so a re-press
                    // resumes.
                    cancelAnimation();
                    final ValueAnimator animator = ValueAnimator.ofFloat(progress, 1.0f);
                    animator.addUpdateListener(
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    progress = (float) animation.getAnimatedValue();

                                    // Two-part ring progress animation
                                    float[] gradientPositions = null;
                                    // Below 0.75, the gradient blends from yellow at the top to
                                    // red at the arc tip. From 0.75 up, the blend point moves back
                                    // toward the start, so the arc turns red. Examples: 0.8 gives
                                    // min(0.8, 0.75) = 0.75, 0.9 gives 0.4, and 1.0 gives 0, which
                                    // yields positions {0, 0.001, 1}.
                                    if (progress < .75f)
                                    {
                                        gradientPositions = new float[] {0, progress-0.001f, progress};
                                    } else
                                    {
                                        float localProgress = Math.min((1 - (progress - .75f)*4), 0.75f);
                                        gradientPositions = new float[] {0, localProgress+0.001f, progress};
                                    }

                                    // A SweepGradient's positions are fixed when it is built, so
                                    // each frame creates a new one.
                                    gradientShader = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
                                    gradientShader.setLocalMatrix(gradientMatrix);
                                    progressPaint.setShader(gradientShader);

                                    invalidate();
                                }
                            }
                    );
                    // Scaling the duration by the remaining share keeps the fill speed constant.
                    // For example, progress 0.4 with 1000 ms gives 600 ms.
                    animator.setDuration(Math.round(fillTimeMillis*(1-progress)));
                    animator.start();
                    this.animator = animator;
                    ret = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clearing pressed restores the full-size disc on the next draw.
                    pressed = false;
                    // Completion is checked only on release; a cancelled gesture drains the ring.
                    // Progress reaches exactly 1.0 only when the fill animator ends.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && progress >= 1.0f)
                    {
                        // Progress is left at 1 here, so the ring stays full until reset is
                        // called.
                        listener.onProgressPressCompleted(this);
                        ret = true;
                    } else
                    {
                        cancelAnimation();
                        ValueAnimator animator1 = ValueAnimator.ofFloat(progress, 0f);
                        animator1.addUpdateListener(
                                new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        progress = (float) animation.getAnimatedValue();
                                        float[] gradientPositions = null;
                                        if (progress < .75f)
                                        {
                                            gradientPositions = new float[] {0, progress-0.001f, progress};
                                        } else
                                        {
                                            float localProgress = Math.min((1 - (progress - .75f)*4), 0.75f);
                                            gradientPositions = new float[] {0, localProgress+0.001f, progress};
                                        }
                                        gradientShader = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
                                        gradientShader.setLocalMatrix(gradientMatrix);
                                        progressPaint.setShader(gradientShader);

                                        invalidate();

                                    }
                                }
                        );
                        // The drain takes time in proportion to the filled share. For example,
                        // progress 0.6 with 1000 ms drains in 600 ms.
                        animator1.setDuration(Math.round(fillTimeMillis*progress));
                        animator1.start();
                        this.animator = animator1;
                        ret = true;
                    }
                    break;
                default:
                    // Returning true for moves and other actions keeps the gesture's events coming
                    // to this view.
                    ret = true;
                    break;
            }
        } else
        {
            ret = super.onTouchEvent(event);
        }

        return ret;
    }

    /**
     * Cancelling stops further updates, so progress keeps the last value the animator wrote.
     */
    private void cancelAnimation()
    {
        if (animator != null)
        {
            animator.cancel();
            animator = null;
        }
    }

    public final void setTextsVisible(boolean visible)
    {
        this.startText.setVisibility(LayoutUtils.toVisibility(visible));
        this.driveText.setVisibility(LayoutUtils.toVisibility(visible));
        invalidate();
    }

    /**
     * Negative input gives 50 ms; otherwise seconds become rounded milliseconds, for example 1.5 s
     * becomes 1500 ms. Only animators started afterwards use the new time.
     */
    public final void setFillTimeSeconds(float seconds)
    {
        if (seconds < 0)
        {
            fillTimeMillis = 50;
        } else
        {
            fillTimeMillis = Math.round(1000 * seconds);
        }
    }

    /**
     * Returns the view to its idle state. With progress at 0, onDraw draws no arc, so the old
     * shader does not show.
     */
    public final void reset()
    {
        cancelAnimation();
        progress = 0;
        pressed = false;
        setTextsVisible(true);

        // Only scale above 1 is brought back to 1; a scale below 1 is left as it is.
        if (getScaleX() > 1.0f)
        {
            setScaleX(1.0f);
        }
        if (getScaleY() > 1.0f)
        {
            setScaleY(1.0f);
        }

        invalidate();
    }

    /**
     * Stores the text in the label field and shows it in the start text view.
     */
    public final void setStartText(String startText) {
        this.startLabel = startText;
        this.startText.setText(startText);
    }
}
