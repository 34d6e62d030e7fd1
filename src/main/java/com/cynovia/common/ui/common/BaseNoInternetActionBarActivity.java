/*
 * Keeps a no-internet header in step with connectivity. The screen registers with NetworkMonitor
 * on resume and unregisters on stop. onDisconnected shows the header over the content root and
 * onConnected removes it.
 */
package com.cynovia.common.ui.common;

import com.cynovia.common.util.NoInternetViews;

import app.log.NetworkMonitor;

public abstract class BaseNoInternetActionBarActivity extends BaseActionBarActivity {

    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        NetworkMonitor.addListener(this);
        // The current state is reported right after registering, so the header is correct at once
        // instead of only after the next change.
        NetworkMonitor.notifyCurrentState(this);
    }

    @Override
    protected void onStopBase() {
        super.onStopBase();

        NetworkMonitor.removeListener(this);
    }

    @Override
    public void onDisconnected() {
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public void onConnected() {
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }
}
