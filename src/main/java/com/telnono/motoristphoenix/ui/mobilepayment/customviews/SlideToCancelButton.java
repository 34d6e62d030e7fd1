/*
 * Drags an arrow across a centred label and asks the listener to cancel only when the arrow is
 * released at the far end. The arrow's translation is clamped between zero and the free width.
 * Once a request is made, every touch is ignored until reset.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A label with an arrow the user drags to the far end to ask for the cancellation of the fuelling.
 */
public class SlideToCancelButton extends FrameLayout {

    public interface SlideToCancelListener {
        void onCancelRequested();
    }

    private final TextView label;
    private final ImageView arrow;
    private SlideToCancelListener listener;
    private float touchStartX;
    private boolean requested;

    public SlideToCancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        arrow = new ImageView(context);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setArrowDrawable(Drawable drawable) {
        arrow.setImageDrawable(drawable);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setListener(SlideToCancelListener listener) {
        this.listener = listener;
    }

    /** Puts the arrow back at the start and allows a new request. */
    public void reset() {
        arrow.setTranslationX(0);
        requested = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a request the view takes no touch events, so the listener is told at most once per
        // reset.
        if (requested) {
            return false;
        }
        // Free travel of the arrow: for a 600 px view and a 100 px arrow, end is 500.
        float end = getWidth() - arrow.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset from the press point is clamped: a drag of 520 px stops at 500, and a
                // drag to the left stays at 0.
                arrow.setTranslationX(Math.max(0, Math.min(end, event.getX() - touchStartX)));
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is judged like a release. Without a listener the arrow snaps
            // back, even from the end.
            case MotionEvent.ACTION_CANCEL:
                if (arrow.getTranslationX() >= end && listener != null) {
                    requested = true;
                    listener.onCancelRequested();
                } else {
                    arrow.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
