/*
 * Dialog fragment base whose show() logs an IllegalStateException instead of crashing, and which
 * reports its onStart and onStop to the New Relic application state monitor as activity starts and
 * stops.
 */
package com.cynovia.mgcommon.ui.customview;

import android.app.DialogFragment;
import android.app.FragmentManager;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.ui.BaseActivity;
import app.log.Logger;

@Instrumented
public class MGDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try
        {
            super.show(manager, tag);
        }
        catch (IllegalStateException e) {
            // The failure, for example after the host activity saved its state, leaves the dialog
            // unshown and only logged.
            Logger.errorWithThrowable("MGDialogFragment", "show()", e);
        }
    }

    public BaseActivity getBaseActivity() {
        // Yields null when detached; throws ClassCastException if the host is not a BaseActivity.
        return (BaseActivity)getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
