/*
 * Adds a fuelling variant of the PIN screen. It carries the transaction, pump and site ids from
 * start to the fuelling screen opened after successful verification, in place of the base info
 * refresh.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ConnectedCarMpVerifyPinFuellingActivity extends ConnectedCarMpVerifyPinActivity {

    private String transactionId;
    private String pumpId;
    private String siteId;

    /**
     * The parameters take pump and site before the transaction id, while the intent stores the
     * transaction id first.
     */
    public static void start(Activity activity, String pumpId, String siteId, String transactionId) {
        Intent intent = new Intent(activity, ConnectedCarMpVerifyPinFuellingActivity.class);
        intent.putExtra("transaction_id", transactionId );
        intent.putExtra("pump_id", pumpId );
        intent.putExtra("site_id", siteId );
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Read after super.onCreateBase; the ids are only used once verification succeeds. Without
        // extras they stay null. The keys must match those used in start.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            transactionId = extras.getString("transaction_id");
            pumpId = extras.getString("pump_id");
            siteId = extras.getString("site_id");
        }
    }

    @Override
    protected final void hidePopup() {
        // Skips the base info retrieval; the activity finishes without hiding the overlay.
        ConnectedCarMpFuellingActivity.start(this, pumpId, siteId, transactionId);
        finish();
    }
}
