/*
 * Provides the login screen for the Zalmevo app, adding an auto-start path and analytics to the
 * shared login screen. When the launching intent carries a true "activation" extra, onCreateBase
 * picks a matching login type and hands off to startLogin, which opens the native SSO screen. A
 * finished login leads to the profile completion flow through ProfileCompletionHelper.
 */
package com.telnono.motoristphoenix.ui.migarage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.business.challenge.ProfileCompletionHelper;
import com.cynovia.common.business.login.LoginTypeBusiness;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.common.SearchCvpType;
import com.cynovia.common.ui.sociallogin.MiGarageLoginActivity;
import com.cynovia.common.ui.sociallogin.SSOLoginNativeActivity;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.List;

/**
 * Zalmevo login screen. When started with the "activation" extra, it goes straight to the first
 * login type whose name contains "shellid".
 */
public class ZalmevoMiGarageLoginActivity extends MiGarageLoginActivity {

    private Boolean activationPending = false;

    /**
     * Starts the screen without expecting a result, so no request code comes back to the caller.
     */
    public static void start(Context ctx) {
        Intent i = new Intent(ctx, ZalmevoMiGarageLoginActivity.class);
        ctx.startActivity(i);
    }

    /**
     * Starts the screen for a result with request code 1823.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZalmevoMiGarageLoginActivity.class);

        activity.startActivityForResult(intent, 1823);
    }

    @Override
    protected final void onLoginCompleted() {
        // Passes control to the profile completion flow once a login has finished.
        ProfileCompletionHelper.start(this);
    }

    @Override
    protected final void onCreateBase(Bundle params) {
        super.onCreateBase(params);

        // Stores the extra in the inherited loggingIn field; a missing extra means false and the
        // screen shows its normal login choices.
        loggingIn = getIntent().getBooleanExtra("activation", false); 

        if (loggingIn) {
            String clientId = null;
            String clientSecret = null;
            LoginType loginType = null;

            // Scans the configured login types in order and keeps the first whose actual name
            // contains "shellid"; the check is case-sensitive.
            List<LoginType> loginTypes = LoginTypeBusiness.getLoginTypes();
            for (int i = 0; i < loginTypes.size(); i++) {
                if (loginTypes.get(i).getActualName().contains(
                        "shellid")) {
                    loginType = loginTypes.get(i);
                    clientId = loginTypes.get(i).getClientId();
                    clientSecret = loginTypes.get(i).getClientSecret();

                    break;
                }
            }

            // If no login type matches, nothing is started and the normal login screen stays up.
            if (loginType != null) {
                startLogin(loginType, clientId, clientSecret);
            }

        }
    }

    @Override
    protected final void trackLoginResult(String loginType, int result) {
        // Result codes map to events as 0 = login type chosen, 1 = success, 2 = failure; any other
        // value sends nothing.
        if (result == 0) {
            GAEvent.ShellIdDriveSocialLoginType.send(loginType, ActivityUtils.getScreenName(this));
        }

        if (result == 1) {
            GAEvent.ShellIdDriveLoginSuccess.send(loginType);
        }
        
        if (result == 2) {
            GAEvent.ShellIdDriveLoginFailed.send(loginType);
        }
    }

    @Override
    protected final void startLogin(LoginType loginType, String clientId, String clientSecret) {
        // Opens the native SSO screen with the type's name and URL and the client credentials; the
        // three middle arguments are null, the flag is false, and the search type is shelldrive.
        SSOLoginNativeActivity.start(this, loginType.getActualName(), loginType.getUrl(), clientId, clientSecret, null, null, null,
                false, SearchCvpType.shelldrive);
    }
}
