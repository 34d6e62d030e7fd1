/*
 * A seek bar for a replay that draws a track between side margins, dots at event positions, a
 * shaded overlay from the left edge to the thumb, and a thumb made of a thin vertical bar with
 * triangles at top and bottom. Values run from 0 to maxValue and map linearly to x between the
 * margins. Touches map back the other way and go through setProgress with fromUser true, which
 * notifies the listener. Event x values are cached in eventXs, computed at the first draw with a
 * nonzero size and cleared on every measure.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class ReplayProgressBarView extends View {

    private Paint trackPaint;
    private Paint indicatorPaint;
    private Paint playedPaint;
    private Paint eventPaint;
    private Paint eventStrokePaint;

    /**
     * These starting pixel values are replaced in init by dp and dimension-resource values.
     */
    private int barHeight = 9;
    private int sideMargin = 51;
    private int indicatorWidth = 3;
    private int eventRadius = 18;
    private int eventStrokeWidth = 3;
    /**
     * Progress uses the same scale as maxValue and the event positions.
     */
    private int progress;
    private int maxValue = 100;

    private ProgressListener listener;
    private Context context;

    private List<Integer> eventPositions = new ArrayList<>();
    private List<Float> eventXs = new ArrayList<>();

    public ReplayProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public ReplayProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReplayProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        barHeight = DimensionUtils.dpToPx(ctx, 3);
        sideMargin = ctx.getResources().getDimensionPixelSize(R.dimen.side_margin);
        indicatorWidth = DimensionUtils.dpToPx(ctx, 1);
        eventRadius = DimensionUtils.dpToPx(ctx, 6);
        eventStrokeWidth = DimensionUtils.dpToPx(ctx, 1);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(getResources().getColor(R.color.yellow));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(getResources().getColor(R.color.white));

        playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playedPaint.setStyle(Paint.Style.FILL);
        playedPaint.setColor(getResources().getColor(R.color.transparent_light_grey_40p));

        eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventPaint.setStyle(Paint.Style.FILL);
        eventPaint.setColor(getResources().getColor(R.color.red));

        eventStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventStrokePaint.setStyle(Paint.Style.STROKE);
        eventStrokePaint.setColor(getResources().getColor(R.color.white));
        eventStrokePaint.setStrokeWidth(eventStrokeWidth);
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final int getProgress() {
        return progress;
    }

    /**
     * The value is not clamped, so anything outside 0 to maxValue puts the thumb past a margin,
     * and the listener is called on every call, even when the value has not changed.
     */
    public final void setProgress(int progress, boolean fromUser) {
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress, fromUser);
        }
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Positions become x values only while eventXs is empty, which holds before the first draw and
     * after each measure, so new events appear after the next measure pass.
     */
    public final void setEvents(List<Integer> eventPositions) {
        this.eventPositions = eventPositions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clearing the cache makes the next draw recompute the dot positions for the new width.
        eventXs.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is barHeight tall and centered vertically between the side margins.
        canvas.drawRect(sideMargin, (getHeight() - barHeight) / 2f, getWidth() - sideMargin, (getHeight() + barHeight) / 2f, trackPaint);

        // A zero width or height means layout has not happened yet, so nothing is cached and the
        // dots are computed on a later draw.
        if (eventXs.isEmpty()) {
            final int height = getHeight();
            final int width = getWidth();
            if (height != 0 && width != 0) {
                //the view already rendered, we could calculate where to put the event dots
                eventXs.clear();
                for (Integer ms : eventPositions) {
                    float x = progressToX(ms);
                    eventXs.add(x);
                }
            }
        }
        for (Float x : eventXs) {
            float cy = getHeight() / 2f;
            canvas.drawCircle(x, cy, eventRadius, eventPaint);
            // The same circle is drawn twice, first filled and then outlined as a ring.
            canvas.drawCircle(x, cy, eventRadius, eventStrokePaint);
        }
        // The played overlay is drawn after the dots, so it covers them up to the thumb, and it
        // starts at x 0 rather than at the margin.
        canvas.drawRect(0, 0, getThumbX(), getHeight(), playedPaint);

        final float thumbX = getThumbX();
        // Each triangle is twice barHeight wide and barHeight tall, pointing inward from the top
        // or bottom edge.
        final float left = thumbX - barHeight;
        final float right = thumbX + barHeight;

        Path topTriangle = new Path();
        topTriangle.moveTo(left, 0);
        topTriangle.lineTo(right, 0);
        topTriangle.lineTo(thumbX, barHeight);
        topTriangle.close();

        Path bottomTriangle = new Path();
        bottomTriangle.moveTo(left, getHeight());
        bottomTriangle.lineTo(right, getHeight());
        bottomTriangle.lineTo(thumbX, getHeight() - barHeight);
        bottomTriangle.close();

        canvas.drawRect(thumbX - indicatorWidth / 2f, 0, thumbX + indicatorWidth / 2f, getHeight(), indicatorPaint);
        canvas.drawPath(topTriangle, indicatorPaint);
        canvas.drawPath(bottomTriangle, indicatorPaint);
    }

    private float getThumbX() {
        return progressToX(progress);
    }

    private float progressToX(int value) {
        // Multiplying by 1f forces float division; with width 1000, margin 50 and maxValue 100,
        // value 25 gives 50 + 900 × 0.25 = 275.
        return sideMargin + (getWidth() - sideMargin * 2) * (value / (maxValue * 1f));
    }

    private void handleTouch(MotionEvent event) {
        final float x = event.getX();
        // Touches left of the track snap to 0 and touches right of it snap to maxValue.
        if (x < sideMargin) {
            setProgress(0, true);
        } else if (x > getWidth() - sideMargin) {
            setProgress(maxValue, true);
        } else {
            float percentage = ((event.getX() - sideMargin) / (getWidth() - sideMargin * 2f));
            // The cast truncates, so in the example above x 275 gives 25 while x 274 gives 24.89
            // and then 24.
            int value = (int) (maxValue * percentage);
            setProgress(value, true);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // onTouchStart fires before the first progress update of the gesture.
                    listener.onTouchStart();
                }
                handleTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchEnd();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE, UP and CANCEL events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * Receives value changes, with fromUser true for touch-driven ones, and the start and end of
     * each touch gesture.
     */
    public interface ProgressListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onTouchStart();

        void onTouchEnd();
    }
}
