package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows the outcome of a fuelling whose status check ended while the fuelling screen was away,
 * once the screen is back.
 */
class ResumeFuellingTask {

    private final MpFuellingActivity activity;

    ResumeFuellingTask(MpFuellingActivity activity) {
        this.activity = activity;
    }

    void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.handleFuellingState();
            }
        });
    }
}
