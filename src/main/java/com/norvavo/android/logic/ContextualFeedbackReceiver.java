/*
 * Turns an in-app broadcast into a start of the feedback screen and marks that start as
 * contextual. Nothing is received until register has been called.
 */
package com.norvavo.android.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.norvavo.android.ui.FeedbackActivity;

import javax.inject.Inject;

/**
 * Opens the feedback screen when the app broadcasts ACTION. The broadcast's extras (SCREENSHOT,
 * TITLE, TAGS) are handed on.
 */
public class ContextualFeedbackReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.norvavo.android.CONTEXTUAL_FEEDBACK";

    final Context context;
    /**
     * Read and set only inside the synchronized register, so two callers cannot both register the
     * receiver.
     */
    boolean registered;

    @Inject
    public ContextualFeedbackReceiver(Context context) {
        this.context = context;
    }

    /**
     * Registers once; later calls do nothing.
     */
    public synchronized void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        // From Android 13 on the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without extras still yields a bundle, so the flag below can always be set.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        extras.putBoolean("CONTEXTUAL_FEEDBACK", true);
        FeedbackActivity.startWithExtras(context, extras);
    }
}
