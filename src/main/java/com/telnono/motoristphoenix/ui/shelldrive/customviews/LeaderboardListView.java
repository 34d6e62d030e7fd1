/*
 * A ListView whose scrolling can be switched off at runtime by dropping drag gestures before they
 * reach the list. The flag starts true and changes only through setScrollEnabled.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LeaderboardListView extends ListView {
    private boolean scrollEnabled = true;

    public LeaderboardListView(Context context) {
        super(context);
    }

    public LeaderboardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaderboardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Move events are swallowed while scrolling is disabled
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A swallowed move returns false. Down and up events still dispatch normally, so row taps
        // keep reaching the list.
        return !(!scrollEnabled && ev.getAction() == MotionEvent.ACTION_MOVE) && super.dispatchTouchEvent(ev);
    }

    public final void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
