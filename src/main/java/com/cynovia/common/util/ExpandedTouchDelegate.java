/*
 * Routes touches that land in a widened copy of a child view's hit rectangle to that child. The
 * rectangle is built from the child's hit rect and the runnable's expandFactor, in the parent's
 * coordinates. A gesture is forwarded only if its down event fell inside it, and each forwarded
 * event is moved to the child's center or to (-1, -1), so the child judges the hit by its own
 * bounds.
 */
package com.cynovia.common.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

class ExpandedTouchDelegate extends TouchDelegate {
    /**
     * True from an ACTION_DOWN inside the widened area until the next UP or CANCEL; it decides
     * whether MOVE, UP and CANCEL are forwarded.
     */
    private boolean pressed;
    private Rect expandedRect = new Rect();
    final ExpandTouchRunnable runnable;

    ExpandedTouchDelegate(ExpandTouchRunnable runnable, Rect bounds, View view) {
        super(bounds, view);
        this.runnable = runnable;
        updateBounds();
    }

    private void updateBounds() {
        Rect originalHitRect = new Rect();
        runnable.view.getHitRect(originalHitRect);
        // Half the extra size goes on each side: a 100x40 hit rect at (10,20)-(110,60) with factor
        // 1.5 gives 25 and 10, so the area becomes (-15,10)-(135,70); factor 1 leaves it
        // unchanged.
        final float widthMultiplicator = (runnable.expandFactor - 1.0f) * originalHitRect.width() / 2;
        final float heightMultiplicator = (runnable.expandFactor - 1.0f) * originalHitRect.height() / 2;

        expandedRect.left = originalHitRect.left - (int) widthMultiplicator;
        expandedRect.top = originalHitRect.top - (int) heightMultiplicator;
        expandedRect.right = originalHitRect.right + (int) widthMultiplicator;
        expandedRect.bottom = originalHitRect.bottom + (int) heightMultiplicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Bounds are taken again while any edge is 0, which covers a rectangle measured before the
        // child had a position.
        if (expandedRect == null || expandedRect.left == 0 || expandedRect.right == 0 || expandedRect.top == 0
                || expandedRect.bottom == 0) {
            updateBounds();
        }

        boolean wasEventHandled = false;
        Rect bounds = expandedRect;
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        boolean hit = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bounds.contains(x, y)) {
                    pressed = true;
                    sendToDelegate = true;
                } else {
                    hit = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                sendToDelegate = pressed;
                if (sendToDelegate && !bounds.contains(x, y)) {
                    hit = false;
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = pressed;
                pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = pressed;
                if (sendToDelegate && !bounds.contains(x, y)) {
                    hit = false;
                }
                break;
        }
        if (sendToDelegate) {
            if (hit) {
                // The event object itself is moved, so the child sees its own center for a hit and
                // a point outside itself for a miss.
                event.setLocation(runnable.view.getWidth() / 2f, runnable.view.getHeight() / 2f);
            } else {
                event.setLocation(-1, -1);
            }
            wasEventHandled = runnable.view.dispatchTouchEvent(event);
        }
        return wasEventHandled;
    }
}
