/*
 * Builds the extra "Payments" section for the backend debug screen from three values read off the
 * payment SDK wrapper: the library version, a readable environment name and the endpoint from
 * MpWalletServices. The inherited onCreateBase is kept as is, so only this extra section differs
 * from the base activity.
 */
package com.telnono.motoristphoenix.ui.debug;

import com.cynovia.common.ui.debug.DebugInfoSection;
import android.os.Bundle;

import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.cynovia.common.ui.debug.BackendInfoActivity;

public class ZalmevoInfoActivity extends BackendInfoActivity {
    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
    }

    @Override
    protected final DebugInfoSection createExtraInfoItem() {
        DebugInfoSection extraInfoItem = new DebugInfoSection();
        extraInfoItem.setTitle("Payments");

        String env;
        // Codes 0 through 3 map to fixed labels; any other code is shown as UNKNOWN instead of
        // failing.
        switch (MpWalletServices.sdk.getEnvironment()) {
            case 0:
                env = "PROD";
                break;
            case 1:
                env = "PREPROD";
                break;
            case 2:
                env = "INT";
                break;
            case 3:
                env = "QA";
                break;
            default:
                env = "UNKNOWN";
                break;
        }

        extraInfoItem.addInfo("DrameBex lib version: " + MpWalletServices.sdk.getVersion());
        extraInfoItem.addInfo("Environment: " + env);
        extraInfoItem.addInfo("Endpoint: " + MpWalletServices.getEndpoint());
        return extraInfoItem;
    }
}
