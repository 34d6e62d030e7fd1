/*
 * Handles the actions of the migration screen for its activity and sends an analytics event for
 * each. Confirm starts SSOLoginActivity through the connection-error helper, and the login result
 * closes the screen only on success.
 */
package sso.migration;

import android.app.Activity;

import app.log.ConnectionErrorHelper;
import auth.loyalty.LoyaltyHelper;
import com.telnono.motoristphoenix.ui.migration.SSOMigrationActivity;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class SSOMigrationPresenter {

    private SSOMigrationActivity activity;

    public SSOMigrationPresenter(SSOMigrationActivity activity) {
        this.activity = activity;
    }

    public void exit() {
        activity.finish();
        GAEvent.SSOMigrationPressExit.send();
    }

    public void confirm() {
        GAEvent.SSOMigrationPressConfirm.send();
        // The callback starts SSOLoginActivity with the activity the helper passes in, not with
        // the field.
        ConnectionErrorHelper.handleConnectionError(activity, new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity activity) {
                SSOLoginActivity.start(activity);
            }
        });
    }

    public void onLoginResult(int resultCode) {
        if(resultCode == Activity.RESULT_OK) {
            GAEvent.SSOMigrationLogin.send("success");
            activity.finish();
        } else {
            GAEvent.SSOMigrationLogin.send("failure");
        }
    }

    public void skip() {
        // Only clears the session data; the activity stays open and no event is sent.
        LoyaltyHelper.clearSessionData();
    }
}
