/*
 * Wraps a click handler so onValidClick runs only when at least 500 ms have passed since the
 * previous click on this listener.
 */
package com.cynovia.common.ui.common;

import android.view.View;

import app.log.Logger;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final long DEBOUNCE_TIME = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);

        long now = System.currentTimeMillis();
        Logger.debug("tove", "Click: " + (now - lastClickTime) + " >= " + DEBOUNCE_TIME + " ? "
                + (now - lastClickTime >= DEBOUNCE_TIME ? "CLICKED" : "CAN NOT CLICK"));
        if (now - lastClickTime >= DEBOUNCE_TIME) {
            onValidClick(v);
        }

        // Updated for rejected clicks too, so taps every 300 ms let only the first one through
        // until a 500 ms pause.
        lastClickTime = now;

        v.setEnabled(true);
    }

    /**
     * Lets the next click through immediately.
     */
    public void reset() {
        lastClickTime = 0;
    }

    public abstract void onValidClick(View v);

}
