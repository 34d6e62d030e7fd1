/*
 * Drives the SSO migration screen. initialize clears the loyalty session. confirmMigration logs an
 * analytics event and opens SSO login from ConnectionErrorHelper's onOnline callback.
 * handleLoginResult closes the screen only when that login returns RESULT_OK.
 */
package com.telnono.motoristphoenix.ui.migration;

import android.app.Activity;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import app.log.ConnectionErrorHelper;

public class MigrationController {

    private SSOMigrationActivity activity;

    public MigrationController(SSOMigrationActivity activity) {
        this.activity = activity;
    }

    public void initialize() {
        LoyaltyBusiness.clearLoyaltySession();
    }

    public void close() {
        activity.finish();
        GAEvent.SSOMigrationPressExit.send();
    }

    public void confirmMigration() {
        GAEvent.SSOMigrationPressConfirm.send();

        ConnectionErrorHelper.handleConnectionError(activity, new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity anActivity) {
                SSOLoginActivity.start(anActivity);
            }
        });
    }

    public void handleLoginResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            GAEvent.SSOMigrationLogin.send("success");
            activity.finish();
        } else {
            // Any result other than RESULT_OK, including a cancelled login, only logs a failure
            // and leaves the migration screen open.
            GAEvent.SSOMigrationLogin.send("failure");
        }
    }
}
