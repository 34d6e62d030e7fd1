package com.cynovia.common.ui.home.animations;

import android.view.MotionEvent;
import android.view.View;

/**
 * Breaks touch handling down into the stages of a gesture.
 *
 * A {@link MotionEvent#ACTION_DOWN} will trigger {@link #onDown(MotionEvent)}
 *
 * A {@link MotionEvent#ACTION_MOVE} will trigger {@link #onDragMove(MotionEvent)}
 *
 * A {@link MotionEvent#ACTION_UP} will trigger {@link #onDragEnd(MotionEvent)}
 * or, when the pointer moved no more than the threshold, {@link #onTap(MotionEvent)}
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {

    /**
     * The position of the pointer device when it was originally pressed.
     */
    private float downX;
    private float downY;

    /**
     * Used to temporarily decide if a gesture was a click or touch.
     */
    private boolean isTap;

    /**
     * The threshold between a tap and a move action of the user.
     * If the touch event is withing the distance of this threshold
     * the event was deemed a click
     */
    private final float touchSlop;

    /**
     * The threshold is 10 pixels in the view's own coordinates, matching getX and getY.
     */
    public SwipeTouchListener() {
        touchSlop = 10;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Masking strips the pointer index bits, so multi-touch down and up variants still match
        // these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                // when the user presses down it could be either a tap or a drag
                // we default it to tap and let it be overwritten by a drag
                isTap = true;

                // and we call on down
                onDown(event);

                break;

            case MotionEvent.ACTION_MOVE:
                // On click finish we will check if the user dragged or tapped
                if (isTap && (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop)) {
                    // The user dragged so there's no tap event.
                    isTap = false;
                }

                // Moves are reported even while the gesture may still count as a tap, so the
                // content follows the finger from the start.
                onDragMove(event);

                break;
            case MotionEvent.ACTION_UP:

                // if we are not tapping
                if (!isTap) {
                    onDragEnd(event);
                    // or we are
                } else {
                    onTap(event);
                }

                break;
        }
        // Returning true for every event claims the gesture, so the following move and up events
        // keep arriving here.
        return true;
    }

    /**
     * Called on every move event of the gesture.
     */
    public abstract void onDragMove(MotionEvent event);

    /**
     * Called when a drag is stopped.
     */
    public abstract void onDragEnd(MotionEvent event);

    /**
     * Called when down press is received
     *
     * @param event actual event received
     */
    public abstract void onDown(MotionEvent event);

    /**
     * Called on a valid click action when the user presses and lifts within
     * the defined threshold.
     */
    public abstract void onTap(MotionEvent event);
}
