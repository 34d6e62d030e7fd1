/*
 * A press-and-hold button: while held, a red line grows clockwise around the view's border, and a
 * release after it has gone fully round notifies the listener. Progress runs from 0 to 1 and moves
 * by a fixed step on each draw; onDraw calls invalidate to request the next frame, so the speed
 * follows the frame rate. Releasing early or cancelling makes the line shrink back along the same
 * path. Touches are handled only once a listener is set.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class ProgressPressButton extends RelativeLayout {
    private Paint paint;
    /**
     * init replaces this with 12dp in pixels. A stroke is centred on its path, so along the view
     * edges half of its width lies outside the view.
     */
    private int strokeWidth = 24;
    private float perimeter;
    private float progress = 0.0F;
    private boolean animating;
    private boolean increasing;
    /**
     * The fraction added or removed per frame; at 0.02 a full loop takes about 50 redraws.
     */
    private float step = 0.02f;
    private OnProgressPressCompletedListener listener;

    public ProgressPressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressPressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProgressPressButton(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        strokeWidth = DimensionUtils.dpToPx(context, 12);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.red));
        paint.setStrokeWidth(strokeWidth);

        // Layouts skip onDraw by default; clearing this flag lets the border be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every measure pass empties the progress and stops any running animation.
        progress = 0.0F;
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The perimeter is twice the sum of width and height. For a 200 by 100 view that is 600,
        // so progress 0.5 covers 300 px: 200 along the top and 100 down the right edge.
        perimeter = (getWidth() + getHeight()) * 2;

        float playerLongitude = perimeter * progress;

        // Traces the progress clockwise along the border, starting at the top-left corner
        if (progress > 0.0F) {
            Path progressPath = new Path();

            // Each side takes its length from the remaining distance and is drawn in full, in
            // part, or not at all once the remainder is zero or less. A new Path starts at (0,0),
            // so the first lineTo begins at the top-left corner.
            if (playerLongitude >= getWidth()) {
                progressPath.lineTo(getWidth(), 0f);
            } else {
                progressPath.lineTo(playerLongitude, 0f);
            }
            playerLongitude -= getWidth();

            if (playerLongitude >= getHeight()) {
                progressPath.lineTo(getWidth(), getHeight());
            } else if (playerLongitude > 0f) {
                progressPath.lineTo(getWidth(), playerLongitude);
            }
            playerLongitude -= getHeight();

            if (playerLongitude >= getWidth()) {
                progressPath.lineTo(0, getHeight());
            } else if (playerLongitude > 0f) {
                progressPath.lineTo(getWidth() - playerLongitude, getHeight());
            }
            playerLongitude -= getWidth();

            if (playerLongitude >= getHeight()) {
                progressPath.lineTo(0, 0);
            } else if (playerLongitude > 0f) {
                progressPath.lineTo(0, getHeight() - playerLongitude);
            }

            canvas.drawPath(progressPath, paint);
        }

        // Progress moves one step per frame and is clamped to 0 to 1. Reaching either end stops
        // the animation; otherwise invalidate schedules the next frame.
        if (animating) {
            if (increasing) {
                progress += step;
                if (progress > 1.0f) {
                    progress = 1.0f;
                    animating = false;
                }
            } else {
                progress -= step;
                if (progress < 0f) {
                    progress = 0f;
                    animating = false;
                }
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        if (listener != null) {
            consumed = true;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animating = true;
                    increasing = true;

                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Completion needs a real finger lift with progress at 0.99 or more, and the
                    // border then stays full. A cancel, or an earlier release, starts the
                    // shrink-back instead.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && progress >= 0.99f) {
                        if (listener != null) {
                            listener.onProgressPressCompleted(ProgressPressButton.this);
                        }
                    } else {
                        animating = true;
                        increasing = false;

                        invalidate();
                    }
                    break;
                default:
                    break;
            }
        }

        // Without a listener, the touch falls through to the layout's default handling.
        return consumed || super.onTouchEvent(event);
    }

    public void setListener(OnProgressPressCompletedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressPressCompletedListener {
        @SuppressWarnings({"checkstyle:designforextension", "PMD.CommentRequired"})
        void onProgressPressCompleted(View instigator);
    }
}
