/*
 * Runs the base PIN flow, but after successful verification opens the receipt screen and closes
 * itself instead of refreshing info.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;

public class ConnectedCarMpVerifyPinReceiptActivity extends ConnectedCarMpVerifyPinActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConnectedCarMpVerifyPinReceiptActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final void hidePopup() {
        ConnectedCarReceiptActivity.start(this);
        finish();
    }
}
