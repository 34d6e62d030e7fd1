/*
 * Runs the base PIN flow, but after successful verification simply finishes, returning to the
 * previous back-stack screen without refreshing info.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.content.Context;
import android.content.Intent;

public class ConnectedCarMpVerifyPinTimeoutActivity extends ConnectedCarMpVerifyPinActivity {

    public static void start3(Context context) {
        Intent intent = new Intent(context, ConnectedCarMpVerifyPinTimeoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void hidePopup() {
        finish();
    }
}
