/*
 * Launches the app feedback screen and passes the base class's extra info through unchanged.
 */
package com.telnono.motoristphoenix.ui.jalrevio.appfeedback;

import android.content.Context;
import android.content.Intent;

import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;

public class ZalmevoAppFeedbackActivity extends AppFeedbackActivity {
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, ZalmevoAppFeedbackActivity.class));
    }

    @Override
    public String getExtraInfo() {
        // Copies the inherited string into a builder and returns it as is, adding nothing.
        StringBuilder builder = new StringBuilder(super.getExtraInfo());
        return builder.toString();
    }
}
