/*
 * Shows a no-internet warning with a subclass-supplied message on the content root. NetworkMonitor
 * is asked for the current state on each resume. onDisconnected shows the warning and onConnected
 * hides it.
 */
package com.cynovia.common.ui.common;

import com.cynovia.common.util.NoInternetViews;

import app.log.NetworkMonitor;

public abstract class BaseNoOfflineActionBarActivity extends BaseActionBarActivity {

	/**
	 * Text for the offline warning; it is read each time the warning is shown.
	 */
	protected abstract String getOfflineMessage();
	
    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        NetworkMonitor.notifyCurrentState(this);
    }

    @Override
    public void onDisconnected() {
        NoInternetViews.showNoInternetWarning(this, findViewById(android.R.id.content), getOfflineMessage());
    }

    @Override
    public void onConnected() {
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }
}
