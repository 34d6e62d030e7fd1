/*
 * Registers itself for global layout events of the given view when constructed. On each layout it
 * compares the full root height with the visible window frame to estimate the keyboard height. A
 * boolean remembers the last reported state, so listeners get one call per open or close instead
 * of one per layout pass.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a root view's visible area and tells listeners when the soft keyboard opens (the
 * visible height shrinks by more than 100 px) or closes again.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean keyboardOpened;

    public SoftKeyBroadManager(View rootView) {
        this.rootView = rootView;
        // Because registration happens here, layouts can be handled before any listener is added,
        // and a listener added later only hears later changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // With a root height of 1920 and a visible frame from 0 to 1100, the difference is 820,
        // which reports an open keyboard of 820 px. A difference of exactly 100 satisfies neither
        // branch, so the current state is kept.
        int heightDiff = rootView.getRootView().getHeight() - (visible.bottom - visible.top);
        if (!keyboardOpened && heightDiff > 100) {
            keyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (keyboardOpened && heightDiff < 100) {
            keyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
