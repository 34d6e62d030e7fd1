/*
 * A press-and-hold button built as a vertical LinearLayout: an invisible spacer strip sits above a
 * centred title, and a red bar painted over the strip fills from left to right while the finger is
 * down. A ValueAnimator drives the shared progress field and invalidates on each update. A release
 * at near-full progress notifies the listener; otherwise a reverse animator drains the bar. Only
 * one animator is kept at a time, so each press or release cancels the previous one and continues
 * from the current progress. The title text and fill duration come from styled attributes.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.StyleableIds;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class ProgressPressButtonEmbeddedTextView extends LinearLayout {

    /**
     * Height of the progress strip in dp, converted to pixels wherever it is used.
     */
    private final int barHeight = 5;

    @SuppressWarnings("checkstyle:commentrequired")
    float progress = 0.0F;

    /**
     * Time in milliseconds for a fill from empty to full; partial fills and drains are scaled from
     * it.
     */
    private long fillDuration = 1000L;

    private Paint progressPaint;

    private PhoenixTextViewLoading titleView;

    private View spacerView;

    private ValueAnimator animator;

    private float width;


    private OnProgressPressCompletedListener listener;

    public ProgressPressButtonEmbeddedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public ProgressPressButtonEmbeddedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public ProgressPressButtonEmbeddedTextView(Context context) {
        super(context);

        init(context, null);
    }

    // Adds room for the progress bar above the title
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec mode is kept and only the size grows by the bar height; for example, a 100 px
        // spec with a 15 px bar gives 115 px. The width is taken from the spec size whatever its
        // mode.
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec) + DimensionUtils.dpToPx(getContext(), barHeight);
        int newHeightSpecBar = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, newHeightSpecBar);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CircleViewStyleable.ProgressPressButtonEmbeddedTextView);
        String title = ta.getString(R.styleable.ProgressPressButtonEmbeddedTextView_pressTitle);
        Float duration = ta.getFloat(R.styleable.ProgressPressButtonEmbeddedTextView_pressDuration, 1F);
        ta.recycle();

        // Seconds are converted to milliseconds, so 1.5 gives 1500 ms; any negative value becomes
        // 50 ms.
        fillDuration = (duration < 0) ? 50L : Math.round(duration * 1000);

        setOrientation(VERTICAL);

        // This grey shows through the spacer strip wherever the red bar has not reached.
        setBackgroundColor(getContext().getResources().getColor(R.color.lightest_grey));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(getResources().getColor(R.color.red));

        // The spacer reserves barHeight at the top so the title sits below the painted bar.
        // INVISIBLE keeps its space in the layout while drawing nothing.
        spacerView = new View(getContext());
        spacerView.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams startLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getContext(), barHeight));
        startLayoutParams.setMargins(0, 0, 0, 0);
        spacerView.setLayoutParams(startLayoutParams);
        addView(spacerView);

        titleView = new PhoenixTextViewLoading(getContext());
        titleView.setText(title);
        titleView.setTextColorResource(R.color.dark_grey);
        titleView.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        titleView.setTextSize(17);
        PhoenixTypefaceUtils.setFont(titleView, PhoenixTypefaceUtils.PhoenixFont.Bold);
        LinearLayout.LayoutParams endLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        endLayoutParams.setMargins(0, 0, 0, 0);
        titleView.setLayoutParams(endLayoutParams);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width is read again on every draw, so a resize is picked up. For example, a width of
        // 300 with progress 0.4 fills 120 px.
        width = getWidth();

        float playerLongitude = width * progress;
        if (progress > 0.0F) {
            canvas.drawRect(0, 0, playerLongitude, DimensionUtils.dpToPx(getContext(), barHeight), progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        if (listener != null) {
            consumed = true;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelAnimator();

                    // The animator starts from the current progress, so a press during a drain
                    // resumes from the bar's present length.
                    ValueAnimator animator = ValueAnimator.ofFloat(progress, 1F);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            progress = (float) animation.getAnimatedValue();
                            ProgressPressButtonEmbeddedTextView.this.invalidate();
                        }
                    });
                    // The duration scales with the distance left: with a 1000 ms fill and progress
                    // 0.25, the fill takes 750 ms.
                    animator.setDuration(Math.round(fillDuration * (1f - progress)));
                    animator.start();
                    this.animator = animator;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both release and cancel count as completion once progress is 0.99 or more.
                    // The running fill animator is left to finish, so the bar ends full.
                    if (progress >= 0.99F) {
                        listener.onProgressPressCompleted(ProgressPressButtonEmbeddedTextView.this);
                    } else {

                        cancelAnimator();

                        ValueAnimator reverseAnimator = ValueAnimator.ofFloat(progress, 0F);
                        reverseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                progress = (float) animation.getAnimatedValue();
                                ProgressPressButtonEmbeddedTextView.this.invalidate();
                            }
                        });
                        // The drain time matches the filled amount: progress 0.6 drains in 600 ms
                        // with a 1000 ms fill.
                        reverseAnimator.setDuration(Math.round(fillDuration * progress));
                        reverseAnimator.start();
                        this.animator = reverseAnimator;
                    }
                    break;
                default:
                    break;
            }
        }

        // Without a listener, touches go to LinearLayout's default handling and the bar never
        // moves.
        return consumed || super.onTouchEvent(event);
    }

    /**
     * Cancelling stops the update callbacks and leaves progress at its last animated value, which
     * the next animator starts from.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setListener(OnProgressPressCompletedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressPressCompletedListener {
        @SuppressWarnings({"checkstyle:designforextension", "PMD.CommentRequired"})
        void onProgressPressCompleted(View instigator);
    }
}
